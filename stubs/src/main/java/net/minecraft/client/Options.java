// Stand-in for the game's Options: the video options the mod reads and sets.
package net.minecraft.client;

public class Options {
    private final OptionInstance<CloudStatus> cloudStatus = new OptionInstance<>(CloudStatus.FANCY);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<CloudStatus> m_232050_() { return cloudStatus; }
    public OptionInstance<Integer> m_231984_() { return renderDistance; }
}
