// Stand-in for Paper's org.bukkit.Note: an octave and a tone.
package org.bukkit;

public class Note {
    private final int octave;
    private final Tone tone;

    private Note(int octave, Tone tone) {
        this.octave = octave;
        this.tone = tone;
    }

    public static Note natural(int octave, Tone tone) {
        return new Note(octave, tone);
    }

    @Override
    public String toString() {
        return tone + " octave " + octave;
    }

    /**
     * Only C here; Paper has all seven tones.
     */
    public enum Tone {
        C
    }
}
