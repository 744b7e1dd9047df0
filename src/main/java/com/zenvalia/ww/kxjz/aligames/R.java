package com.zenvalia.ww.kxjz.aligames;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        /** Bottom padding in the order view. 
         */
        public static final int ebpay_order_padding_bottom=0x7f050003;
        /** Top padding in the order view. 
         */
        public static final int ebpay_order_padding_top=0x7f050002;
        public static final int ebpay_order_text_pitch=0x7f050004;
        public static final int wallet_fp_button_padding_top=0x7f050005;
        public static final int wallet_fp_face_padding_top=0x7f050006;
        /** The width of the send sms button. 
         */
        public static final int wallet_base_sendsms_button_width=0x7f050007;
        public static final int wallet_base_sendsms_edittext_marginleft=0x7f050008;
        public static final int bd_wallet_safekeyboard_title_height=0x7f050009;
        public static final int bd_wallet_safekeyboard_button_height=0x7f05000a;
        public static final int bd_wallet_safekeyboard_title_textsize=0x7f05000b;
        /** InputKeybroad数字键文字大小 
         */
        public static final int bd_wallet_safekeyboard_keynum_textsize=0x7f05000c;
        /** closebtn距右边距 
         */
        public static final int bd_wallet_safekeyboard_closebtn_marginright=0x7f05000d;
        /** Logo距右边距 
         */
        public static final int bd_wallet_safekeyboard_logo_marginright=0x7f05000e;
        public static final int bd_wallet_safekeyboard_grayline_width_1=0x7f05000f;
        public static final int bd_wallet_safekeyboard_grayline_width_0_5=0x7f050010;
        public static final int ebpay_dialog_width=0x7f050011;
        public static final int ebpay_dialog_img_width=0x7f050012;
        public static final int ebpay_dialog_img_height=0x7f050013;
        public static final int bd_wallet_contact_name_width=0x7f050014;
        /**
         * text距离顶部距离
         */
        public static final int security_text_margin_top=0x7f050015;
        public static final int security_text_padding_btm=0x7f050016;
        public static final int ebpay_fast_max_width=0x7f050017;
    }
    public static final class drawable {
        public static final int free_dialog_bg=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
    }
    public static final class id {
        public static final int action_settings=0x7f090009;
        public static final int demologin=0x7f090000;
        public static final int isSkipButton=0x7f090008;
        public static final int message=0x7f090004;
        public static final int no=0x7f090005;
        public static final int roleUP=0x7f090001;
        public static final int roleUPVIP=0x7f090002;
        public static final int title=0x7f090003;
        public static final int webview=0x7f090007;
        public static final int yes=0x7f090006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int free_exercise_sure_dialog_layout=0x7f030001;
        public static final int h5annpager_activity=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int bdp_error=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
        public static final int MyDialog=0x7f060003;
        public static final int zytx_Dialog=0x7f060000;
    }
}
