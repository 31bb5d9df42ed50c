/*
 * Adapts the plugin to the core's FishingAPI interface. Each getter forwards straight to the
 * matching Pl* method of the Fishing instance it was built with, so the reported values are the
 * fixed strings defined there, and nothing is cached or computed here.
 */
package org.CynoVex.fishing.API;

import org.CynoVex.fishing.Fishing;
import org.CynoVex.fishing.MiniGames.FishingGame;
import org.CynoVex.cynoVexCore.API.FishingAPI;

public class FishingAPIImpl implements FishingAPI {

    /**
     * Source of every returned value; supplied once by the constructor and never replaced.
     */
    private final Fishing plugin;
    private final FishingGame fishingGame;

    public FishingAPIImpl(Fishing plugin, FishingGame fishingGame) {
        this.plugin = plugin;
        this.fishingGame = fishingGame;
    }

    @Override
    public String getPlName() {
        return plugin.PlName();
    }

    @Override
    public String getPlAuthor() {
        return plugin.PlAuthor();
    }

    @Override
    public String getPlVersion() {
        return plugin.PlVersion();
    }

    @Override
    public String getPlBuild() {
        return plugin.PlBuild();
    }

    @Override
    public String getPlAlpha() {
        return plugin.PlAlpha();
    }

    @Override
    public String getPlCreated() {
        return plugin.PlCreated();
    }

    @Override
    public String getPlSupport() {
        return plugin.PlSupport();
    }

    @Override
    public String getPlPrefix() {
        return plugin.PlPrefix();
    }

    @Override
    public String getPlWebsite() {
        return plugin.PlWebsite();
    }

    @Override
    public String getPlDescription() {
        return plugin.PlDescription();
    }
}
