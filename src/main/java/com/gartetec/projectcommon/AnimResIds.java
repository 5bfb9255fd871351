/*
 * Integer resource ids for animations, kept as compile-time constants so code can refer to them
 * directly. BaseActivity.finish uses abc_popup_exit as the exit transition of a closing screen.
 * The values must match the ids in the generated resource table of the app that ships these
 * animations.
 */
package com.gartetec.projectcommon;

public final class AnimResIds {

    public static final int abc_fade_in = 2131034112;
    public static final int abc_fade_out = 2131034113;
    public static final int abc_grow_fade_in_from_bottom = 2131034114;
    public static final int abc_popup_enter = 2131034115;
    public static final int abc_popup_exit = 2131034116;
    public static final int abc_shrink_fade_out_from_bottom = 2131034117;
    public static final int abc_slide_in_bottom = 2131034118;
    public static final int abc_slide_in_top = 2131034119;
    public static final int abc_slide_out_bottom = 2131034120;
    public static final int abc_slide_out_top = 2131034121;
    public static final int pull_to_refresh_reverse = 2131034124;
    public static final int pull_to_refresh_rotating = 2131034125;
}
