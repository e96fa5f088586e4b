// Stand-in for Forge's ScreenEvent: Init.Post is fired once a screen has made its widgets.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries the screen, and Init passes each added button to the consumer it was built with.
 */
public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    public static class Init extends ScreenEvent {
        private final Consumer<Button> add;

        public Init(Screen screen, Consumer<Button> add) {
            super(screen);
            this.add = add;
        }

        public void addListener(Button widget) { add.accept(widget); }

        public static class Post extends Init {
            public Post(Screen screen, Consumer<Button> add) {
                super(screen, add);
            }
        }
    }
}
