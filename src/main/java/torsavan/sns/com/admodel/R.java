package torsavan.sns.com.admodel;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ad_null = 2131099733;
        public static final int adlogo = 2131099734;
        public static final int adlogo_new = 2131099735;
        public static final int close = 2131099747;
        public static final int close_btn_new = 2131099748;
        public static final int icon = 2131099759;
        public static final int native_background_bottom = 2131099872;
        public static final int native_background_top = 2131099873;
        public static final int native_flag_rounded_corners_shape = 2131099874;
        public static final int native_flag_rounded_corners_shape2 = 2131099875;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_content_text = 2131165211;
        public static final int ad_flag = 2131165212;
        public static final int ad_logo = 2131165213;
        public static final int ad_media = 2131165214;
        public static final int ad_title_text = 2131165215;
        public static final int ad_view = 2131165216;
        public static final int adlogo = 2131165218;
        public static final int background = 2131165225;
        public static final int close_btn = 2131165253;
        public static final int ll_content = 2131165335;
        public static final int ll_content2 = 2131165336;
        public static final int ll_content3 = 2131165337;
        public static final int native_backound = 2131165464;
        public static final int native_close = 2131165465;
        public static final int native_video_view = 2131165466;
        public static final int splash_ad_container = 2131165535;
        public static final int splash_container = 2131165536;
        public static final int splash_container_shu = 2131165537;
        public static final int splash_layout = 2131165538;
        public static final int timer_ad = 2131165562;
        public static final int view_ad_container = 2131165809;
        public static final int view_ad_view = 2131165810;
        public static final int view_desc = 2131165811;
        public static final int view_icon = 2131165812;
        public static final int view_title = 2131165813;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_splash_landscape = 2131296284;
        public static final int activity_splash_shu = 2131296285;
        public static final int native_banner = 2131296341;
        public static final int native_banner_new = 2131296342;
        public static final int native_banner_new_portrait = 2131296343;
        public static final int native_cad_new_layout = 2131296344;
        public static final int native_cad_new_layout_portrait = 2131296345;
        public static final int native_video_template = 2131296346;
        public static final int native_video_template_portrait = 2131296347;
        public static final int splash = 2131296372;
        public static final int splashad = 2131296373;

        private layout() {
        }
    }

    public static final class string {
        public static final int ad_content = 2131427367;
        public static final int ad_title = 2131427368;

        private string() {
        }
    }

    public static final class xml {
        public static final int mimo_file_paths = 2131623938;

        private xml() {
        }
    }
}
