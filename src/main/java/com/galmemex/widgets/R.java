package com.galmemex.widgets;

public final class R {
    public static final class attr {
        public static int dividerColor=0x7f010002;
        public static int dividerMode=0x7f010012;
        public static int editTextBackground=0x7f010013;
        public static int fadeEnabled=0x7f010014;
        public static int fadeSize=0x7f01000f;
        public static int fadeToDivider=0x7f01000e;
        public static int horizontalNumberPickerStyle=0x7f010000;
        public static int initialValue=0x7f01000c;
        public static int internalLayout=0x7f010009;
        public static int internalMaxHeight=0x7f010006;
        public static int internalMaxWidth=0x7f010008;
        public static int internalMinHeight=0x7f010005;
        public static int internalMinWidth=0x7f010007;
        public static int maxValue=0x7f01000b;
        public static int minValue=0x7f01000a;
        public static int selectionDividerWidth=0x7f010003;
        public static int selectionDividersDistance=0x7f010004;
        public static int solidColor=0x7f010001;
        public static int virtualButtonPressedDrawable=0x7f010010;
        public static int virtualButtonsEnabled=0x7f010011;
        public static int visibleDigits=0x7f01000d;
    }
    public static final class color {
        public static int holo_blue=0x7f050001;
        public static int pale_pressed=0x7f050003;
        public static int pale_transparent=0x7f050002;
        public static int transparent=0x7f050000;
    }
    public static final class drawable {
        public static int divider=0x7f020029;
        public static int edit_text_disabled=0x7f020032;
        public static int edit_text_focused=0x7f020033;
        public static int edit_text_normal=0x7f020034;
        public static int edit_text_pressed=0x7f020035;
        public static int edit_text_selector=0x7f020036;
        public static int side_pressed=0x7f020043;
        public static int side_selector=0x7f020044;
    }
    public static final class dimen {
        public static int divider_width=0x7f060000;
    }
    public static final class id {
        public static int cr_numberpicker_input=0x7f0a008f;
        public static int divider=0x7f0a0000;
        public static int none=0x7f0a0001;
        public static int underline=0x7f0a0002;
    }
    public static final class layout {
        public static int number_picker_with_selector_wheel=0x7f03001e;
    }
    public static final class style {
        public static int HorizontalNumberPicker=0x7f070000;
        public static int HorizontalNumberPicker_Holo=0x7f070001;
        public static int HorizontalNumberPicker_Holo_Divider=0x7f070002;
        public static int HorizontalNumberPicker_Holo_Light=0x7f070005;
        public static int HorizontalNumberPicker_Holo_None=0x7f070004;
        public static int HorizontalNumberPicker_Holo_Underline=0x7f070003;
    }
    public static final class styleable {
        /**  custom attributes for HorizontalNumberPicker ************/
        public static final int[] HorizontalNumberPicker={
            0x01010098, 0x010100d4, 0x7f010001, 0x7f010002,
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014
        };
        public static int HorizontalNumberPicker_android_background=1;
        public static int HorizontalNumberPicker_android_textColor=0;
        public static int HorizontalNumberPicker_dividerColor=3;
        public static int HorizontalNumberPicker_dividerMode=19;
        public static int HorizontalNumberPicker_editTextBackground=20;
        public static int HorizontalNumberPicker_fadeEnabled=21;
        public static int HorizontalNumberPicker_fadeSize=16;
        public static int HorizontalNumberPicker_fadeToDivider=15;
        public static int HorizontalNumberPicker_initialValue=13;
        public static int HorizontalNumberPicker_internalLayout=10;
        public static int HorizontalNumberPicker_internalMaxHeight=7;
        public static int HorizontalNumberPicker_internalMaxWidth=9;
        public static int HorizontalNumberPicker_internalMinHeight=6;
        public static int HorizontalNumberPicker_internalMinWidth=8;
        public static int HorizontalNumberPicker_maxValue=12;
        public static int HorizontalNumberPicker_minValue=11;
        public static int HorizontalNumberPicker_selectionDividerWidth=4;
        public static int HorizontalNumberPicker_selectionDividersDistance=5;
        public static int HorizontalNumberPicker_solidColor=2;
        public static int HorizontalNumberPicker_virtualButtonPressedDrawable=17;
        public static int HorizontalNumberPicker_virtualButtonsEnabled=18;
        public static int HorizontalNumberPicker_visibleDigits=14;
    }
}
