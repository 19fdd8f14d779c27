/*
 * Groups int identifiers into four nested holders (Id, Layout2, Drawable2 and Plural) and adds the
 * lower-case subclasses id, layout and drawable, so callers can reach the same static fields under
 * those names. A field given a literal in its declaration is a compile-time constant: javac copies
 * its value into every class that reads it. A blank final assigned in a static block is read from
 * the field at run time, and the first such read causes its declaring class to be initialized. Id
 * and Drawable2 mix both styles, so which rules apply depends on the field, not on the class.
 */
package unnamed;

public final class ResourceIds {

    /**
     * Left non-final so that the empty subclass id can extend it. Static fields are inherited, so
     * ResourceIds.id.title and ResourceIds.Id.title name the same field with the same value,
     * 2131363240.
     */
    public static class Id {
        /**
         * A blank final with no initializer here: Java requires the static block below to assign
         * it exactly once, so deleting that assignment or adding a second one is a compile error.
         */
        public static final int addLinear;
        /**
         * Initialized in its own declaration, which makes it a constant variable. It can appear as
         * a switch case label or annotation value, and it is inlined into readers, so a changed
         * number only reaches callers after they are recompiled.
         */
        public static final int all_city_tag = 2131361987;
        public static final int app_bar_layout;
        public static final int apply_button;
        public static final int apply_description;
        public static final int area;
        public static final int authImg;
        public static final int authIntro;
        public static final int authName;
        public static final int backImg;
        /**
         * A declaration-time constant, like top_line further down (2131363262). Neither needs the
         * static block, and reading either never initializes Id.
         */
        public static final int bottom_line = 2131362040;
        public static final int btn_cancel;
        public static final int cancelText;
        public static final int category_image;
        public static final int cb_content;
        /**
         * chageLine (2131362084) and change_line_group (2131362090) are separate fields with
         * separate values, despite their similar names.
         */
        public static final int chageLine;
        public static final int change_line_group;
        public static final int child_category_recyclerview;
        public static final int choseLiner;
        public static final int choseRea;
        public static final int cityLinear;
        /**
         * cityText (2131362103) and city_text (2131362109) are distinct ints that differ only in
         * spelling style. The compiler cannot catch a mix-up, because both have type int.
         */
        public static final int cityText;
        public static final int city_item_text;
        /**
         * Shares its name with Layout2.city_select_view but holds a different value: 2131362108
         * here, 2131558488 there.
         */
        public static final int city_select_view;
        public static final int city_text;
        public static final int civ_avatar;
        public static final int clearRel;
        public static final int clear_history_image;
        public static final int close_button;
        public static final int colImg;
        public static final int colText;
        /**
         * Numerically it sits between colText (2131362129) and comContent (2131362134), yet only
         * this one is a constant. Reading ResourceIds.id.collapsing_layout does not initialize Id,
         * while reading comContent does.
         */
        public static final int collapsing_layout = 2131362131;
        public static final int comContent;
        public static final int commeImg;
        public static final int commenText;
        public static final int common_left_image;
        public static final int common_title_text;
        public static final int comp;
        public static final int compCount;
        public static final int companyLogo;
        public static final int company_category_layout;
        /**
         * Together with company_info_layout (2131362150), this is one of the few company_ fields
         * fixed in the declaration. company_info_text (2131362151) is assigned in the static block
         * instead.
         */
        public static final int company_executives_layout = 2131362148;
        public static final int company_info_layout = 2131362150;
        public static final int company_info_text;
        public static final int company_logo;
        public static final int company_name;
        public static final int company_position_text;
        public static final int company_preach_text;
        public static final int company_state_text;
        public static final int comtitle;
        public static final int content;
        public static final int countText;
        public static final int creeRec;
        public static final int decContent;
        /**
         * A constant whose value is one above decContent (2131362201), which is a blank final.
         * Only decText can be used as a case label.
         */
        public static final int decText = 2131362202;
        public static final int default_layout;
        public static final int degree;
        public static final int enterprise_size_recyclerview;
        public static final int et_content;
        public static final int etcContent;
        public static final int executives_empty_text;
        public static final int executives_job;
        public static final int executives_logo;
        public static final int executives_name;
        public static final int executives_recyclerview;
        public static final int fbr;
        public static final int filter_layout;
        public static final int filter_mask_view;
        public static final int filter_recyclerview;
        public static final int form_box_view;
        public static final int head_foot_recycler;
        /**
         * Assigned inline, so it is usable in switch statements, unlike its neighbours
         * home_top_left_logo and home_user_image.
         */
        public static final int history_text = 2131362487;
        public static final int home_top_left_logo;
        public static final int home_user_image;
        public static final int home_user_login;
        public static final int home_user_message_count;
        public static final int home_user_vip_flag;
        /**
         * hot_city_tag (2131362503, constant) and hot_city_text (2131362504, static block) are
         * consecutive values under different initialization rules.
         */
        public static final int hot_city_tag = 2131362503;
        public static final int hot_city_text;
        public static final int hot_image;
        public static final int hot_recyclerview;
        public static final int hot_text;
        public static final int hr_header_image;
        public static final int hr_name;
        public static final int item_name;
        public static final int job_type_text;
        public static final int jw_side_bar;
        public static final int layout_group;
        public static final int letter_text;
        public static final int line;
        public static final int linkage_recyclerview;
        public static final int live_layout;
        public static final int live_lottie;
        public static final int ljText;
        public static final int ljsqRel;
        /**
         * ll_content and ll_search are both inline constants, whereas the similarly named
         * lm_recv_content and lm_rv_content are not.
         */
        public static final int ll_content = 2131362658;
        public static final int ll_search = 2131362679;
        public static final int lm_recv_content;
        public static final int lm_rv_content;
        public static final int loadservice_view;
        public static final int logo;
        public static final int lottie_animation_view;
        public static final int magic_indicator;
        public static final int makeSureRel;
        public static final int marquee;
        public static final int maxEdit;
        public static final int minEdit;
        public static final int moreJbLindar;
        /**
         * Constant 2131362756, between moreJbLindar (2131362755) and more_filter_layout
         * (2131362757), which are both set in the static block.
         */
        public static final int moreText = 2131362756;
        public static final int more_filter_layout;
        public static final int mrText;
        public static final int nested_scrollview = 2131362799;
        public static final int notice_layout;
        public static final int patent_icon;
        public static final int patent_info;
        public static final int patent_name;
        public static final int payText;
        public static final int placeholder_view;
        public static final int plm_recv_content;
        public static final int position_income;
        public static final int position_name;
        public static final int preach_date;
        public static final int preach_image;
        public static final int preach_layout;
        public static final int preach_more;
        public static final int preach_name;
        public static final int preach_recyclerview;
        public static final int preach_reserve;
        public static final int preach_state;
        public static final int preach_time;
        public static final int preach_title;
        public static final int product_empty_text;
        /**
         * product_title_text (2131362900) is a constant, while product_empty_text (2131362899) is
         * assigned in the static block.
         */
        public static final int product_title_text = 2131362900;
        public static final int ptr_load_more_recyclerview;
        public static final int pubTi;
        public static final int pubTime;
        public static final int pupLinear;
        public static final int pxRecyler;
        public static final int rec1Img;
        public static final int recruiting_title;
        public static final int rightJob = 2131362988;
        public static final int sacle;
        public static final int search_content;
        public static final int search_layout;
        public static final int seccLinear;
        public static final int secondary_header;
        public static final int seekMore;
        public static final int select_view;
        public static final int sign_text;
        public static final int single_line_tab_layout;
        public static final int sort_mask_view;
        public static final int surelText;
        public static final int sxImg;
        public static final int sxText;
        public static final int tab_text;
        public static final int texAddre;
        public static final int textContent;
        public static final int textCount;
        public static final int timeText;
        public static final int title;
        public static final int title_layout;
        public static final int titlecon;
        /**
         * topImg (2131363256, constant) and topLinear1 (2131363257, static block) are adjacent
         * values with different initialization.
         */
        public static final int topImg = 2131363256;
        public static final int topLinear1;
        public static final int top_city_select;
        public static final int top_layout = 2131363261;
        public static final int top_line = 2131363262;
        /**
         * Declared after top_line but numerically smaller (2131363232 against 2131363262).
         * Declaration order affects neither the values nor lookups by name.
         */
        public static final int tip = 2131363232;
        public static final int tv_content;
        public static final int tv_group;
        public static final int tv_name;
        public static final int tv_residue;
        public static final int tv_time;
        /**
         * ui_iv_empty, ui_ll_lm_error and user_login_layout are consecutive inline constants, so
         * all three are copied into their readers at compile time.
         */
        public static final int ui_iv_empty = 2131363339;
        public static final int ui_ll_lm_error = 2131363340;
        public static final int user_login_layout = 2131363391;
        /**
         * viewpage (2131363409) and viewpager (2131363410) differ by one letter and by one in
         * value, so a typo silently selects the other identifier.
         */
        public static final int viewpage;
        public static final int viewpager;
        public static final int vip_circle_flag;
        public static final int yeareRec;
        public static final int znText;

        static {
            // Each assignment pairs with one blank final declared above. The order inside this
            // block does not matter, because no assignment reads another field.
            addLinear = 2131361877;
            app_bar_layout = 2131362000;
            apply_button = 2131362005;
            apply_description = 2131362006;
            area = 2131362008;
            authImg = 2131362013;
            authIntro = 2131362014;
            authName = 2131362015;
            backImg = 2131362026;
            btn_cancel = 2131362051;
            cancelText = 2131362064;
            category_image = 2131362070;
            cb_content = 2131362071;
            chageLine = 2131362084;
            change_line_group = 2131362090;
            child_category_recyclerview = 2131362096;
            choseLiner = 2131362097;
            choseRea = 2131362098;
            cityLinear = 2131362102;
            cityText = 2131362103;
            city_item_text = 2131362107;
            city_select_view = 2131362108;
            city_text = 2131362109;
            civ_avatar = 2131362112;
            clearRel = 2131362114;
            clear_history_image = 2131362115;
            close_button = 2131362124;
            colImg = 2131362128;
            colText = 2131362129;
            comContent = 2131362134;
            commeImg = 2131362135;
            commenText = 2131362136;
            common_left_image = 2131362137;
            common_title_text = 2131362140;
            comp = 2131362141;
            compCount = 2131362142;
            companyLogo = 2131362144;
            company_category_layout = 2131362145;
            company_info_text = 2131362151;
            company_logo = 2131362152;
            company_name = 2131362153;
            company_position_text = 2131362155;
            company_preach_text = 2131362156;
            company_state_text = 2131362157;
            comtitle = 2131362160;
            content = 2131362169;
            countText = 2131362179;
            creeRec = 2131362183;
            decContent = 2131362201;
            default_layout = 2131362207;
            degree = 2131362210;
            enterprise_size_recyclerview = 2131362343;
            et_content = 2131362345;
            etcContent = 2131362349;
            executives_empty_text = 2131362353;
            executives_job = 2131362354;
            executives_logo = 2131362355;
            executives_name = 2131362356;
            executives_recyclerview = 2131362357;
            fbr = 2131362422;
            filter_layout = 2131362430;
            filter_mask_view = 2131362431;
            filter_recyclerview = 2131362432;
            form_box_view = 2131362452;
            head_foot_recycler = 2131362482;
            home_top_left_logo = 2131362490;
            home_user_image = 2131362491;
            home_user_login = 2131362492;
            home_user_message_count = 2131362493;
            home_user_vip_flag = 2131362494;
            hot_city_text = 2131362504;
            hot_image = 2131362505;
            hot_recyclerview = 2131362507;
            hot_text = 2131362508;
            hr_header_image = 2131362510;
            hr_name = 2131362513;
            item_name = 2131362543;
            job_type_text = 2131362596;
            jw_side_bar = 2131362607;
            layout_group = 2131362613;
            letter_text = 2131362618;
            line = 2131362623;
            linkage_recyclerview = 2131362633;
            live_layout = 2131362639;
            live_lottie = 2131362640;
            ljText = 2131362645;
            ljsqRel = 2131362647;
            lm_recv_content = 2131362690;
            lm_rv_content = 2131362691;
            loadservice_view = 2131362695;
            logo = 2131362698;
            lottie_animation_view = 2131362702;
            magic_indicator = 2131362705;
            makeSureRel = 2131362709;
            marquee = 2131362710;
            maxEdit = 2131362733;
            minEdit = 2131362746;
            moreJbLindar = 2131362755;
            more_filter_layout = 2131362757;
            mrText = 2131362759;
            notice_layout = 2131362811;
            patent_icon = 2131362848;
            patent_info = 2131362849;
            patent_name = 2131362850;
            payText = 2131362853;
            placeholder_view = 2131362868;
            plm_recv_content = 2131362869;
            position_income = 2131362877;
            position_name = 2131362878;
            preach_date = 2131362885;
            preach_image = 2131362886;
            preach_layout = 2131362887;
            preach_more = 2131362888;
            preach_name = 2131362889;
            preach_recyclerview = 2131362890;
            preach_reserve = 2131362891;
            preach_state = 2131362892;
            preach_time = 2131362893;
            preach_title = 2131362894;
            product_empty_text = 2131362899;
            ptr_load_more_recyclerview = 2131362939;
            pubTi = 2131362941;
            pubTime = 2131362942;
            pupLinear = 2131362943;
            pxRecyler = 2131362945;
            rec1Img = 2131362958;
            recruiting_title = 2131362960;
            sacle = 2131363010;
            search_content = 2131363049;
            search_layout = 2131363052;
            seccLinear = 2131363058;
            secondary_header = 2131363060;
            seekMore = 2131363061;
            select_view = 2131363065;
            sign_text = 2131363105;
            single_line_tab_layout = 2131363115;
            sort_mask_view = 2131363138;
            surelText = 2131363171;
            sxImg = 2131363174;
            sxText = 2131363175;
            tab_text = 2131363179;
            texAddre = 2131363199;
            textContent = 2131363205;
            textCount = 2131363206;
            timeText = 2131363224;
            title = 2131363240;
            title_layout = 2131363246;
            titlecon = 2131363250;
            topLinear1 = 2131363257;
            top_city_select = 2131363259;
            tv_content = 2131363287;
            tv_group = 2131363303;
            tv_name = 2131363312;
            tv_residue = 2131363320;
            tv_time = 2131363325;
            viewpage = 2131363409;
            viewpager = 2131363410;
            vip_circle_flag = 2131363411;
            yeareRec = 2131363448;
            znText = 2131363451;
        }
    }

    /**
     * Every field here is a blank final set in the static block, so none is a compile-time
     * constant. None can serve as a switch case label, and each read goes through the field after
     * Layout2 has been initialized.
     */
    public static class Layout2 {
        public static final int activity_comment_dialog;
        public static final int activity_job_apply;
        public static final int activity_job_detill;
        public static final int activity_job_more;
        public static final int activity_job_search;
        public static final int activity_search_job_history;
        public static final int activity_select_city;
        public static final int all_city_item;
        public static final int all_city_item_top;
        /**
         * A different field from Id.city_select_view, even though the name is the same. Whether a
         * caller gets 2131558488 or 2131362108 depends on whether it writes layout or id.
         */
        public static final int city_select_view;
        public static final int company_catalog_activity;
        public static final int company_catalog_fragment;
        public static final int company_catalog_item;
        public static final int company_executives_item;
        public static final int company_info_activity;
        public static final int company_info_fragment;
        public static final int company_info_header;
        public static final int company_patent_item;
        public static final int company_position_fragment;
        public static final int company_position_item;
        public static final int company_preach_fragment;
        public static final int company_preach_item;
        public static final int company_tab_item;
        public static final int fragment_jobs_main;
        public static final int home_mode_title_view;
        public static final int hot_city_item;
        public static final int hot_city_top;
        public static final int item_chose_job;
        public static final int item_order_default;
        public static final int job_category_adapter_header;
        public static final int job_category_adapter_primary;
        public static final int job_category_adapter_secondary_grid;
        public static final int job_category_foot_layout;
        public static final int job_category_fragment;
        public static final int job_comment_item;
        public static final int job_detill_empty;
        public static final int job_detill_header;
        public static final int job_detill_loadmore;
        public static final int job_main_child_item;
        public static final int job_main_header;
        public static final int job_main_top_item;
        public static final int job_more_header;
        public static final int job_search_empty_layout;
        public static final int job_search_history_fragment;
        public static final int layout_load_more;
        public static final int preach_item;

        static {
            activity_comment_dialog = 2131558433;
            activity_job_apply = 2131558439;
            activity_job_detill = 2131558440;
            activity_job_more = 2131558441;
            activity_job_search = 2131558442;
            activity_search_job_history = 2131558471;
            activity_select_city = 2131558472;
            all_city_item = 2131558481;
            all_city_item_top = 2131558482;
            city_select_view = 2131558488;
            company_catalog_activity = 2131558493;
            company_catalog_fragment = 2131558494;
            company_catalog_item = 2131558495;
            company_executives_item = 2131558496;
            company_info_activity = 2131558497;
            company_info_fragment = 2131558498;
            company_info_header = 2131558499;
            company_patent_item = 2131558500;
            company_position_fragment = 2131558501;
            company_position_item = 2131558502;
            company_preach_fragment = 2131558503;
            company_preach_item = 2131558504;
            company_tab_item = 2131558505;
            fragment_jobs_main = 2131558583;
            home_mode_title_view = 2131558586;
            hot_city_item = 2131558587;
            hot_city_top = 2131558588;
            item_chose_job = 2131558594;
            item_order_default = 2131558596;
            job_category_adapter_header = 2131558598;
            job_category_adapter_primary = 2131558599;
            job_category_adapter_secondary_grid = 2131558600;
            job_category_foot_layout = 2131558601;
            job_category_fragment = 2131558602;
            job_comment_item = 2131558603;
            job_detill_empty = 2131558604;
            job_detill_header = 2131558605;
            job_detill_loadmore = 2131558606;
            job_main_child_item = 2131558608;
            job_main_header = 2131558609;
            job_main_top_item = 2131558610;
            job_more_header = 2131558611;
            job_search_empty_layout = 2131558616;
            job_search_history_fragment = 2131558617;
            layout_load_more = 2131558635;
            preach_item = 2131558711;
        }
    }

    /**
     * Mixes the two styles: most entries are inline constants, and fourteen are blank finals set
     * in the static block below. The lower-case drawable subclass exposes all of them.
     */
    public static class Drawable2 {
        public static final int bg_0f0077ff_radius12 = 2131230850;
        public static final int bg_b3000000_3 = 2131230853;
        public static final int bg_blue0077ff_radius2 = 2131230854;
        public static final int bg_ea4946_radius2 = 2131230863;
        public static final int bg_ffffff_radius6 = 2131230868;
        public static final int bg_red_circle_radius5 = 2131230870;
        public static final int bg_search = 2131230873;
        public static final int career_area = 2131230889;
        /**
         * Set in the static block to 2131230890. The value lies between career_area (2131230889)
         * and career_comment (2131230893), which are both inline constants.
         */
        public static final int career_back;
        /**
         * career_col_nor and career_col_pre (2131230891, 2131230892) form a pair whose names
         * differ only in the suffix. The same pattern holds for imme_career_nor/pre and for
         * rec_down/rec_up.
         */
        public static final int career_col_nor;
        public static final int career_col_pre;
        public static final int career_comment = 2131230893;
        public static final int city_down = 2131230896;
        public static final int company_catalog_category;
        public static final int company_info_top_bg = 2131230906;
        public static final int company_logo_bg = 2131230909;
        public static final int company_position_icon = 2131230910;
        public static final int company_position_image = 2131230911;
        public static final int company_preach_icon = 2131230912;
        public static final int count_job = 2131230918;
        public static final int degree_career = 2131230933;
        public static final int dialog_line = 2131230944;
        public static final int double_category;
        public static final int executives_item_bg = 2131230954;
        public static final int home_top_color_bg = 2131231043;
        public static final int home_top_right_message_bg = 2131231047;
        public static final int home_top_search = 2131231048;
        public static final int home_top_search_bg = 2131231049;
        public static final int hot_select_no_bg;
        public static final int hot_select_yes_bg;
        public static final int ic_search = 2131231088;
        public static final int imme_career_nor;
        public static final int imme_career_pre;
        public static final int job_category_bg = 2131231116;
        public static final int job_chose_back;
        public static final int job_chose_back_blue;
        public static final int job_empty_comment = 2131231119;
        public static final int job_search_delect = 2131231135;
        public static final int job_search_edit_back = 2131231136;
        public static final int jobs_info_comment_bg = 2131231138;
        public static final int load_more_job_back = 2131231147;
        public static final int more_left = 2131231172;
        public static final int preach_hot_image = 2131231247;
        public static final int preach_right = 2131231248;
        /**
         * rec_down (2131231313) and rec_up (2131231314) are blank finals, so neither can be used
         * as a case label.
         */
        public static final int rec_down;
        public static final int rec_up;
        public static final int remuneration_category;
        public static final int right_job = 2131231330;
        public static final int search_empty = 2131231339;
        public static final int sponsor_bj = 2131231353;
        public static final int sponsor_bj_top = 2131231354;
        public static final int time_career = 2131231361;

        static {
            career_back = 2131230890;
            career_col_nor = 2131230891;
            career_col_pre = 2131230892;
            company_catalog_category = 2131230905;
            double_category = 2131230946;
            hot_select_no_bg = 2131231052;
            hot_select_yes_bg = 2131231053;
            imme_career_nor = 2131231113;
            imme_career_pre = 2131231114;
            job_chose_back = 2131231117;
            job_chose_back_blue = 2131231118;
            rec_down = 2131231313;
            rec_up = 2131231314;
            remuneration_category = 2131231319;
        }
    }

    /**
     * Declared final and given no lower-case alias, so callers must name it ResourceIds.Plural.
     * Its single field is a blank final, so each read goes through the field.
     */
    public static final class Plural {
        public static final int jobs_loading_more;

        static {
            jobs_loading_more = 2131820553;
        }
    }

    // The nested names that callers use for the classes above.
    public static class drawable extends Drawable2 {
    }

    /**
     * Adds no members. Reading ResourceIds.id.addLinear therefore initializes Id, not id, and
     * yields 2131361877.
     */
    public static class id extends Id {
    }

    /**
     * Adds no members. Every field read through this name resolves to a Layout2 field, and Layout2
     * is the class that gets initialized.
     */
    public static class layout extends Layout2 {
    }
}
