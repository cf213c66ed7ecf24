/*
 * Holds the integer IDs of the app's animation resources. Each ID packs the 0x7f package byte, the
 * 0x04 type byte that all of this class shares, and a 16-bit entry index. Callers pass these IDs
 * to Android calls that load an animation.
 */
package com.talvovo.app_talvovo;

/**
 * Entry indexes run without gaps from 0x0000 at fade_in to 0x0015 at voice_to_icon, which gives 22
 * IDs. For example, push_top_in2=0x7f040009 is entry 9.
 */
public final class R$anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int head_in=0x7f040002;
        public static final int head_out=0x7f040003;
        public static final int hold=0x7f040004;
        public static final int push_bottom_in=0x7f040005;
        public static final int push_bottom_in2=0x7f040006;
        public static final int push_bottom_out=0x7f040007;
        public static final int push_top_in=0x7f040008;
        public static final int push_top_in2=0x7f040009;
        public static final int push_top_out=0x7f04000a;
        public static final int push_top_out2=0x7f04000b;
        public static final int push_up_in=0x7f04000c;
        public static final int push_up_out=0x7f04000d;
        public static final int rbm_in_from_left=0x7f04000e;
        public static final int rbm_out_to_left=0x7f04000f;
        public static final int slide_in_from_left=0x7f040010;
        public static final int slide_in_from_right=0x7f040011;
        public static final int slide_out_to_left=0x7f040012;
        public static final int slide_out_to_right=0x7f040013;
        public static final int voice_from_icon=0x7f040014;
        public static final int voice_to_icon=0x7f040015;
    }
