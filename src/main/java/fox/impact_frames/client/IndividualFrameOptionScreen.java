/*
 * Builds an options screen for per-frame foreground and background colours and texture stretching,
 * headed by a "set all" block that can push shared values into every frame at once. The static
 * frameOptionInstances list holds one FrameOptionInstances per frame, and each one owns a stretch
 * toggle plus two ColorOptions. Those sliders write through IntInstance into the selected
 * trigger's frameOptions entry at the same id, while id -1 writes into the static setAll* fields
 * instead. refreshFrames must resize the list to FRAME_COUNT before method_60325 indexes into it.
 * FixedButton and FixedLabel position themselves relative to the screen's horizontal centre, and
 * FixedEditBox redraws a text field.
 */
package fox.impact_frames.client;

import fox.impact_frames.ImpactFrames;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11876;
import net.minecraft.class_11909;
import net.minecraft.class_12225;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5481;
import net.minecraft.class_7172;
import net.minecraft.class_7842;
import net.minecraft.class_7919;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

import org.jetbrains.annotations.Nullable;

@Environment(value = EnvType.CLIENT)
public class IndividualFrameOptionScreen extends class_4667 {

    private static final class_2561 TITLE = class_2561.method_43471("options.impact-frames.individual-frames.title");
    /**
     * Each entry's id equals its list index, which method_60325 and IntInstance both rely on.
     * Building these at class load already writes default colours into the selected trigger's
     * frames 0 to 4, so that trigger must have entries at those ids by then.
     */
    public static final ArrayList<FrameOptionInstances> frameOptionInstances = new ArrayList<>(List.of(
            new FrameOptionInstances(0),
            new FrameOptionInstances(1),
            new FrameOptionInstances(2),
            new FrameOptionInstances(3),
            new FrameOptionInstances(4)
    ));

    /**
     * Staging values for the "set all" block: the setAll sliders and toggles fill them, and the
     * apply button reads them. The defaults are a white foreground on a black background.
     */
    public static boolean stretchAll = true;
    public static boolean setAllFlash = true;

    public static int setAllFRed = 255;
    public static int setAllFGreen = 255;
    public static int setAllFBlue = 255;
    public static int setAllBRed = 0;
    public static int setAllBGreen = 0;
    public static int setAllBBlue = 0;

    /**
     * With id -1 the constructor's IntInstance calls write into the setAll* fields above. Those
     * are declared earlier, so this runs after their initialisers and sets the same white and
     * black values again.
     */
    public static final FrameOptionInstances setAll = new FrameOptionInstances(-1);
    public static final class_7172<Boolean> setFlash = class_7172.method_41750(
            "options.impact-frames.individual-frames.set-all.flash",
            class_7172.method_42717(
                    class_2561.method_43471("options.impact-frames.individual-frames.set-all.flash.tooltip")),
            true,
            value -> setAllFlash = value);


    /**
     * Each call returns a separate toggle that defaults to true, so every frame gets its own
     * option wired to its own setter.
     */
    public static class_7172<Boolean> newStretch(Consumer<Boolean> set) {
        return class_7172.method_41750(
                "options.impact-frames.individual-frames.stretch-texture",
                class_7172.method_42717(
                        class_2561.method_43471("options.impact-frames.individual-frames.stretch-texture.tooltip")),
                true,
                set);
    }

    /**
     * Builds a 0 to 255 integer slider whose changes go to val.setValue. The keys are derived from
     * color, so "red" gives "...color.red" and "...color.red.tooltip".
     */
    public static class_7172<Integer> newColorSlider(String color, int def, FrameOptionInstances.ColorOptions.IntInstance val) {
        return new class_7172<>(
                "options.impact-frames.individual-frames.color." + color,
                class_7172.method_42717(
                        class_2561.method_43471("options.impact-frames.individual-frames.color." + color + ".tooltip")),
                (caption, value) -> class_315.method_41782(caption, value),
                new class_7172.class_7174(0, 255),
                def,
                val::setValue);
    }

    public IndividualFrameOptionScreen(@Nullable class_437 lastScreen, class_315 options) {
        // Passes TITLE unless PAGES_MODE is on, in which case class_2561.method_43473() is used as
        // the title.
        super(lastScreen, options, ImpactFramesClient.PAGES_MODE ? class_2561.method_43473() : TITLE);
    }

    /**
     * Grows by appending an instance whose id is the current size, so ids stay equal to indices.
     * With FRAME_COUNT 7 and 5 entries, ids 5 and 6 are added, and each one writes its defaults
     * into the selected trigger. Shrinking drops entries from the end, and growing again creates
     * fresh default instances.
     */
    public static void refreshFrames() {
        while (ImpactFramesClient.FRAME_COUNT > frameOptionInstances.size()) {
            frameOptionInstances.add(new FrameOptionInstances(frameOptionInstances.size()));
        }
        while (ImpactFramesClient.FRAME_COUNT < frameOptionInstances.size()) {
            frameOptionInstances.removeLast();
        }
    }

    @Override
    protected void method_60325() {
        OptionsListHelper.addBoldHeader(this.field_51824, class_2561.method_43471("options.impact-frames.individual-frames.set-all"));
        // The set-all stretch toggle and flash toggle come first, followed by the apply button and
        // then the set-all colour sliders.
        this.field_51824.method_20408(setAll.stretchTexture, setFlash);

        class_4185 applyButton = class_4185.method_46430(
                class_2561.method_43471("options.impact-frames.individual-frames.set-all.apply"),
                button -> {
                    for (FrameOptionInstances frameOptionInstance : frameOptionInstances) {
                        frameOptionInstance.setStretch(stretchAll);
                        // Frames get the staged colours as they are unless flash is on and the id
                        // is odd, in which case foreground and background swap. With the default
                        // white on black and flash on, frame 0 is white on black, frame 1 black on
                        // white and frame 2 white on black.
                        if (!setAllFlash || frameOptionInstance.id % 2 == 0) {
                            frameOptionInstance.foregroundOptions.red.method_41748(setAllFRed);
                            frameOptionInstance.foregroundOptions.green.method_41748(setAllFGreen);
                            frameOptionInstance.foregroundOptions.blue.method_41748(setAllFBlue);
                            frameOptionInstance.backgroundOptions.red.method_41748(setAllBRed);
                            frameOptionInstance.backgroundOptions.green.method_41748(setAllBGreen);
                            frameOptionInstance.backgroundOptions.blue.method_41748(setAllBBlue);
                            continue;
                        }
                        frameOptionInstance.foregroundOptions.red.method_41748(setAllBRed);
                        frameOptionInstance.foregroundOptions.green.method_41748(setAllBGreen);
                        frameOptionInstance.foregroundOptions.blue.method_41748(setAllBBlue);
                        frameOptionInstance.backgroundOptions.red.method_41748(setAllFRed);
                        frameOptionInstance.backgroundOptions.green.method_41748(setAllFGreen);
                        frameOptionInstance.backgroundOptions.blue.method_41748(setAllFBlue);
                    }
                    // Flush changes
                    this.field_22787.field_1690.method_1640();
                    // Opens a fresh copy of this screen with the same two fields as parent and
                    // options, so the rows are rebuilt showing the values just applied.
                    this.field_22787.method_1507(new IndividualFrameOptionScreen(this.field_21335, this.field_21336));
                }).method_46431();
        applyButton.method_47400(class_7919.method_47407(class_2561.method_43471("options.impact-frames.individual-frames.set-all.apply.tooltip")));
        // The null second widget leaves the apply button alone on its row.
        this.field_51824.method_20407(applyButton, null);

        this.field_51824.method_75365(class_2561.method_43471("options.impact-frames.individual-frames.color.foreground"));
        this.field_51824.method_20408(setAll.foregroundOptions.getInstances());
        this.field_51824.method_75365(class_2561.method_43471("options.impact-frames.individual-frames.color.background"));
        this.field_51824.method_20408(setAll.backgroundOptions.getInstances());

        // The loop runs to FRAME_COUNT rather than the list size, so the list must already have
        // been resized by refreshFrames. Headers are numbered from 1, so i = 0 shows " 1".
        for (int i = 0; i < ImpactFramesClient.FRAME_COUNT; i++) {
            FrameOptionInstances optionInstances = frameOptionInstances.get(i);
            OptionsListHelper.addBoldHeader(this.field_51824, class_2561.method_43471("options.impact-frames.individual-frames").method_27693(" " + (i + 1)));
            this.field_51824.method_20408(optionInstances.stretchTexture);
            this.field_51824.method_75365(class_2561.method_43471("options.impact-frames.individual-frames.color.foreground"));
            this.field_51824.method_20408(optionInstances.foregroundOptions.getInstances());
            this.field_51824.method_75365(class_2561.method_43471("options.impact-frames.individual-frames.color.background"));
            this.field_51824.method_20408(optionInstances.backgroundOptions.getInstances());
        }

        if (!ImpactFramesClient.PAGES_MODE) return;
        // Positions are offsets from the screen centre. On a 320-wide screen this centred 18-wide
        // button gets a margin of 160 - 9 = 151, so it is drawn from x = -105 + 151 = 46. The
        // arrow buttons only log their symbol when pressed.
        this.method_37063(new FixedButton(-105, 0, 18, 18, class_2561.method_43470("<"), button -> ImpactFrames.LOGGER.info("<"), true));
        this.method_37063(new FixedButton(105, 0, 18, 18, class_2561.method_43470(">"), button -> ImpactFrames.LOGGER.info(">"), true));
        this.method_37063(new FixedLabel( 0, 0, 72, 18, class_2561.method_43470("Fuck you"), this.method_64506(), true));
    }

    @Environment(EnvType.CLIENT)
    public static class FrameOptionInstances {
        @Environment(EnvType.CLIENT)
        public static class ColorOptions {
            /**
             * Writes one colour channel of one frame, or of the set-all staging fields when id is
             * -1.
             */
            @Environment(EnvType.CLIENT)
            public static class IntInstance {
                private final int id;
                private final boolean foreground;

                /**
                 * Channel slot: 0 is red, 1 is green, and any other value is treated as blue.
                 */
                public int index;
                public IntInstance(int id, boolean foreground, int index, int def) {
                    this.id = id;
                    this.foreground = foreground;
                    this.index = index;
                    setValue(def);
                }

                /**
                 * The trigger is looked up on every call, so values always land in whichever
                 * trigger is selected at that moment, in the foregroundColor or backgroundColor
                 * slot given by index.
                 */
                public void setValue(int val) {
                    if (this.id == -1) {
                        if (foreground) {
                            switch (index) {
                                case 0 -> setAllFRed = val;
                                case 1 -> setAllFGreen = val;
                                default -> setAllFBlue = val;
                            }
                        } else {
                            switch (index) {
                                case 0 -> setAllBRed = val;
                                case 1 -> setAllBGreen = val;
                                default -> setAllBBlue = val;
                            }
                        }
                    } else {
                        if (this.foreground) {
                            ImpactFramesHandler.getSelectedTrigger().frameOptions.get(this.id).foregroundColor[index] = val;
                        } else {
                            ImpactFramesHandler.getSelectedTrigger().frameOptions.get(this.id).backgroundColor[index] = val;
                        }
                    }
                }
            }
            public IntInstance redValue, greenValue, blueValue;
            public class_7172<Integer> red, green, blue;
            public ColorOptions(int id, boolean foreground) {

                // Outside BAD_APPLE_MODE, even ids get a white foreground and odd ids a white
                // background. For id 0 foreground, (false) != true gives white; for id 1
                // foreground, true != true gives black. In Java -1 % 2 is -1, so set-all behaves
                // like an even id. BAD_APPLE_MODE always makes the foreground white.
                boolean white = ImpactFramesClient.BAD_APPLE_MODE ? foreground : (id % 2 == 1) != foreground;

                // Each IntInstance writes its default to its target as it is built, and the
                // matching slider below starts at the same default.
                this.redValue = new IntInstance(id, foreground, 0, white ? 255 : 0);
                this.greenValue = new IntInstance(id, foreground, 1, white ? 255 : 0);
                this.blueValue = new IntInstance(id, foreground, 2, white ? 255 : 0);

                this.red = newColorSlider("red", white ? 255 : 0, this.redValue);
                this.green = newColorSlider("green", white ? 255 : 0, this.greenValue);
                this.blue = newColorSlider("blue", white ? 255 : 0, this.blueValue);
            }

            /**
             * Reads each slider's current value and pushes it through its IntInstance, so the
             * current target matches what the sliders show.
             */
            public void update() {
                this.redValue.setValue(this.red.method_41753());
                this.greenValue.setValue(this.green.method_41753());
                this.blueValue.setValue(this.blue.method_41753());
            }

            /**
             * Returns red, green, blue in that order, which is the order the rows appear.
             */
            public class_7172<?>[] getInstances() {
                return new class_7172[] {
                        this.red,
                        this.green,
                        this.blue,
                };
            }
        }

        /**
         * -1 marks the set-all instance; any other id is both the list index and the index into
         * the trigger's frameOptions.
         */
        public int id;
        public ColorOptions foregroundOptions, backgroundOptions;
        public class_7172<Boolean> stretchTexture;

        /**
         * Set-all only records the staged flag, while real frames write straight into the selected
         * trigger.
         */
        public void setStretch(boolean value) {
            if (this.id == -1) {
                stretchAll = value;
                return;
            }
            ImpactFramesHandler.getSelectedTrigger().frameOptions.get(this.id).stretchTexture = value;
        }

        public FrameOptionInstances(int id) {
            this.id = id;
            // Unlike the colour options, the stretch toggle does not write its default on
            // construction; the trigger changes only when it is toggled or update runs.
            this.stretchTexture = newStretch(this::setStretch);
            this.foregroundOptions = new ColorOptions(id, true);
            this.backgroundOptions = new ColorOptions(id, false);
        }

        /**
         * Re-applies every current slider and toggle value, colours first and then stretch.
         */
        public void update() {
            this.foregroundOptions.update();
            this.backgroundOptions.update();
            this.setStretch(this.stretchTexture.method_41753());
        }
    }

    @Environment(EnvType.CLIENT)
    public class FixedButton extends class_4185.class_12231 {
        /**
         * When true, half the width is also subtracted so that x marks the button's centre.
         */
        public boolean centered;
        private static final class_8666 SPRITES = new class_8666(
                class_2960.method_60656("widget/button"),
                class_2960.method_60656("widget/button_disabled"),
                class_2960.method_60656("widget/button_highlighted"));

        protected FixedButton(int x, int y, int width, int height, class_2561 component, class_4185.class_4241 onPress, boolean centered) {
            super(x, y, width, height, component, onPress, class_4185.field_40754);
            this.centered = centered;
        }

        /**
         * The margin is half the screen width, minus half the button width when centred. On a
         * 320-wide screen an 18-wide centred button at x = 105 has a margin of 151, so its left
         * edge is tested at 256.
         */
        private boolean areCoordinatesInRectangle(double x, double y) {
            int margin = IndividualFrameOptionScreen.this.field_22789 / 2;
            margin -= this.centered ? this.method_25368() / 2 : 0;

            return x >= method_46426() + margin && y >= method_46427() && x < method_55442() + margin && y < method_55443();
        }

        public boolean isHovered(class_332 guiGraphics, int mouseX, int mouseY) {
            // Needs both the graphics context's own check on the pointer and the shifted rectangle
            // to pass.
            return guiGraphics.method_58135(mouseX, mouseY) && this.areCoordinatesInRectangle(mouseX, mouseY);
        }

        @Override
        public boolean method_25405(double mouseX, double mouseY) {
            // Overridden so that hover uses the shifted rectangle instead of the unshifted stored
            // bounds.
            return this.method_37303() && this.areCoordinatesInRectangle(mouseX, mouseY);
        }

        @Override
        public boolean method_25402(class_11909 event, boolean doubleClick) {
            // Reacts only when method_37303 holds, the button in the event is accepted, and the
            // pointer lies in the shifted rectangle. It then plays method_25354 with the client's
            // sound source, fires method_25348, and returns true; otherwise it returns false.
            if (this.method_37303() && this.method_25351(event.comp_4800())) {
                boolean isMouseOver = this.method_25405(event.comp_4798(), event.comp_4799());
                if (isMouseOver) {
                    this.method_25354(class_310.method_1551().method_1483());
                    this.method_25348(event, doubleClick);
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            // The sprite and label are drawn at the same centre-relative offset that the hit test uses.
            int margin = IndividualFrameOptionScreen.this.field_22789 / 2;
            margin -= this.centered ? this.method_25368() / 2 : 0;

            guiGraphics.method_52707(
                    class_10799.field_56883,
                    SPRITES.method_52729(this.field_22763, this.field_64534 != null ? this.field_64534.get() : this.method_25370() || this.isHovered(guiGraphics, mouseX, mouseY)),
                    method_46426() + margin,
                    this.method_46427(),
                    this.method_25368(),
                    this.method_25364(),
                    class_9848.method_61317(this.field_22765));
            class_12225 textCollector = guiGraphics.method_75787(this, class_332.class_12228.field_63850);
            // The label is laid out within the same shifted bounds as the sprite.
            textCollector.method_75770(this.method_25369(), this.method_46426() + margin, this.method_46426() + this.method_25368() + margin, this.method_46427(), this.method_46427() + this.method_25364());
        }
    }

    /**
     * Unlike FixedButton, centring here uses the text's measured width rather than the widget
     * width.
     */
    @Environment(EnvType.CLIENT)
    public class FixedLabel extends class_7842 {
        public boolean centered;

        public FixedLabel(int x, int y, int width, int height, class_2561 component, class_327 font, boolean centered) {
            super(x, y, width, height, component, font);
            this.centered = centered;
        }

        @Override
        public void method_75796(class_12225 output) {
            class_2561 message = this.method_25369();
            int textWidth = IndividualFrameOptionScreen.this.field_22793.method_27525(message);
            int margin = IndividualFrameOptionScreen.this.field_22789 / 2;
            // With a 40-wide message on a 320-wide screen, the margin is 160 - 20 = 140, so a
            // label at x = 0 starts its text at 140.
            margin -= this.centered ? textWidth / 2 : 0;

            this.method_48977();
            int x = this.method_46426() + margin;
            // Centres the text vertically within the height minus 9; for a height of 18 the offset
            // is (18 - 9) / 2 = 4.
            int y = this.method_46427() + (this.method_25364() - 9) / 2;
            output.method_75762(x, y, message.method_30937());
        }
    }

    @Environment(EnvType.CLIENT)
    public class FixedEditBox extends class_342 {
        private static final class_8666 SPRITES = new class_8666(
                class_2960.method_60656("widget/text_field"),
                class_2960.method_60656("widget/text_field_highlighted"));

        public FixedEditBox(class_327 font, int x, int y, int width, int height, String defaultValue) {
            super(font, x, y, width, height, null, class_2561.method_43473());
            // Sets the starting text after construction, since the superclass call is given only
            // an empty message.
            this.method_1852(defaultValue);
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            // Nothing is drawn while method_1885 is false.
            if (!this.method_1885()) {
                return;
            }
            if (this.method_1851()) {
                class_2960 sprite = SPRITES.method_52729(this.method_37303(), this.method_25370());
                graphics.method_52706(class_10799.field_56883, sprite, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364());
            }
            int color = this.field_2094 ? this.field_2100 : this.field_2098;
            // Cursor position relative to the first visible character, field_2103; a negative
            // value or one past the displayed slice means the cursor is off screen.
            int relCursorPos = this.field_2102 - this.field_2103;
            String displayed = this.field_2105.method_27523(this.field_2092.substring(this.field_2103), this.method_1859());
            boolean cursorOnScreen = relCursorPos >= 0 && relCursorPos <= displayed.length();
            // The elapsed value since field_45352, divided by 300, alternates between even and
            // odd, so the cursor shows on every other 300-unit step and only while focused.
            boolean showCursor = this.method_25370() && (class_156.method_658() - this.field_45352) / 300L % 2L == 0L && cursorOnScreen;
            int drawX = this.field_60435;
            // The highlight end is clamped to 0..displayed.length() so the substring at 381 stays
            // in range.
            int relHighlightPos = class_3532.method_15340(this.field_2101 - this.field_2103, 0, displayed.length());
            if (!displayed.isEmpty()) {
                String half = cursorOnScreen ? displayed.substring(0, relCursorPos) : displayed;
                class_5481 charSequence = this.method_73211(half, this.field_2103);
                graphics.method_51430(this.field_2105, charSequence, drawX, this.field_60436, color, this.field_60438);
                // One extra unit is added after the text before the cursor; insert mode takes it
                // back below.
                drawX += this.field_2105.method_30880(charSequence) + 1;
            }
            // A bar cursor is used when the cursor is inside the text or the text is at its length
            // limit; otherwise an underscore is drawn after the end.
            boolean insert = this.field_2102 < this.field_2092.length() || this.field_2092.length() >= this.method_1861();
            int cursorX = drawX;
            if (!cursorOnScreen) {
                // An off-screen cursor is pinned to the right edge when it lies past the slice and
                // to the left edge when it lies before it.
                cursorX = relCursorPos > 0 ? this.field_60435 + this.field_22758 : this.field_60435;
            } else if (insert) {
                // Pulls the bar and the remaining text back one unit so the bar sits in the gap
                // added at 367.
                cursorX = drawX - 1;
                drawX--;
            }
            if (!displayed.isEmpty() && cursorOnScreen && relCursorPos < displayed.length()) {
                graphics.method_51430(this.field_2105, this.method_73211(displayed.substring(relCursorPos), this.field_2102), drawX, this.field_60436, color, this.field_60438);
            }
            if (relHighlightPos != relCursorPos) {
                int highlightX = this.field_60435 + this.field_2105.method_1727(displayed.substring(0, relHighlightPos));
                // Fills from the cursor to the highlight end, with both x values capped at
                // method_46426() + field_22758 so the highlight never extends past the box's right
                // edge.
                graphics.method_72238(Math.min(cursorX, this.method_46426() + this.field_22758), this.field_60436 - 1, Math.min(highlightX - 1, this.method_46426() + this.field_22758), this.field_60436 + 1 + 9, this.field_63506);
            }
            if (showCursor) {
                if (insert) {
                    graphics.method_25294(cursorX, this.field_60436 - 1, cursorX + 1, this.field_60436 + 1 + 9, color);
                } else {
                    graphics.method_51433(this.field_2105, "_", cursorX, this.field_60436, color, this.field_60438);
                }
            }
            if (this.method_49606()) {
                graphics.method_74037(this.method_20316() ? class_11876.field_62453 : class_11876.field_62459);
            }
        }
    }
}
