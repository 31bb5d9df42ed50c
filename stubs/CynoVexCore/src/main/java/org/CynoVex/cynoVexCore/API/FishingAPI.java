// Stand-in for CynoVexCore's FishingAPI, written from Fishing+'s FishingAPIImpl: what the core asks of Fishing+.
package org.CynoVex.cynoVexCore.API;

public interface FishingAPI {

    String getPlName();

    String getPlAuthor();

    String getPlVersion();

    String getPlBuild();

    String getPlAlpha();

    String getPlCreated();

    String getPlSupport();

    String getPlPrefix();

    String getPlWebsite();

    String getPlDescription();
}
