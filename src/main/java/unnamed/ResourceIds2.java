/*
 * Maps resource names to fixed integer ids, with one nested holder class for each kind of
 * resource: styles, strings, views, colors, dimensions, drawables, layouts and animations. Every
 * id is a public static final int. Some get their value in the declaration and so are compile-time
 * constants that the compiler copies into callers. The rest are blank finals filled in by their
 * group's static initializer, so they are read at run time once that group is initialized. The
 * classes near the end extend a group without adding members, so callers can reach one field under
 * two or three class names.
 */
package unnamed;

/**
 * 资源id对象。
 */
public final class ResourceIds2 {
    /**
     * Style ids. The class is final, unlike most groups, so no class can extend it and no alias
     * exists for it. Its values lie in a narrow band from 2131952189 to 2131952762. The uppercase
     * Theme_ names come first with the lowest values, because uppercase letters sort before
     * lowercase ones. For example, Theme_JWJob_PopupOverlay is 2131952192, far below
     * article_details_dlg at 2131952731.
     */
    public static final class StyleIds {
        /**
         * Theme_JWJob and its three suffixed variants take the consecutive values 2131952189 to
         * 2131952192. Because they are constant variables, a caller's compiled class holds the
         * literal number. Changing one here has no effect on callers until they are recompiled.
         */
        public static final int Theme_JWJob = 2131952189;
        public static final int Theme_JWJob_AppBarOverlay = 2131952190;
        public static final int Theme_JWJob_NoActionBar = 2131952191;
        public static final int Theme_JWJob_PopupOverlay = 2131952192;
        /**
         * The jump from 2131952731 here to 2131952751 for tip_common_dlg shows that ids in a group
         * are not contiguous. No id can be reached from a neighbour by adding a fixed step; read
         * each one from its own field.
         */
        public static final int article_details_dlg = 2131952731;
        public static final int tip_common_dlg = 2131952751;
        /**
         * ui_bottomDlgAnim (2131952756) sits just before ui_bottom_animation_dlg (2131952757). The
         * camel-case name sorts first because 'D' comes before '_' in character order, and the
         * values follow that order.
         */
        public static final int ui_bottomDlgAnim = 2131952756;
        public static final int ui_bottom_animation_dlg = 2131952757;
        public static final int ui_commonDlgAnim = 2131952758;
        /**
         * Blank final, assigned in the static block below rather than here. It is therefore not a
         * constant variable, so it cannot serve as a switch case label or an annotation value. Its
         * neighbour ui_commonDlgAnim (2131952758) can serve in both places.
         */
        public static final int ui_common_dlg;
        public static final int ui_rightAnim = 2131952761;
        public static final int ui_right_anim_dlg = 2131952762;

        static {
            // 2131952759 falls between ui_commonDlgAnim (2131952758) and ui_rightAnim
            // (2131952761), so the value keeps the name order even though it is set apart from the
            // declaration.
            ui_common_dlg = 2131952759;
        }
    }

    /**
     * String ids, in the band starting at 2131886110. The class is non-final, and the lowercase
     * class string at the end extends it. Roughly a third of its fields are blank finals set in
     * the static block. The rest carry their value inline, so whether a given name counts as a
     * compile-time constant has to be checked field by field.
     */
    public static class StringIds {
        public static final int action_settings = 2131886110;
        public static final int add_channel = 2131886112;
        /**
         * Blank final whose value, 2131886113, lies between add_channel (2131886112) and app_name
         * (2131886117). To add another blank id, you must add both a declaration here and an
         * assignment in the static block. Either one alone fails to compile.
         */
        public static final int agree_protatol;
        public static final int app_name = 2131886117;
        public static final int article = 2131886121;
        public static final int attention = 2131886122;
        /**
         * Set to 2131886123 in the static block. That value is one below avatar (2131886124),
         * which is declared with its value inline, so two neighbouring strings differ in whether a
         * switch may use them.
         */
        public static final int authorization_failure;
        public static final int avatar = 2131886124;
        public static final int bind_account;
        public static final int birthday = 2131886128;
        public static final int business_cooperation = 2131886136;
        public static final int certification;
        public static final int certification_hint = 2131886142;
        /**
         * The four change_ fields are all blank, with consecutive values 2131886143 to 2131886146
         * assigned in the static block. Code reading any of them triggers StringIds initialization
         * on first use.
         */
        public static final int change_email;
        public static final int change_email_hint;
        public static final int change_phone;
        public static final int change_phone_hint;
        /**
         * clear_cache (2131886151) and clear_cache_success (2131886152) are consecutive inline
         * constants. Callers embed these exact numbers when they compile.
         */
        public static final int clear_cache = 2131886151;
        public static final int clear_cache_success = 2131886152;
        public static final int close = 2131886154;
        public static final int collect = 2131886155;
        public static final int comment = 2131886156;
        public static final int complete = 2131886157;
        public static final int concern = 2131886158;
        public static final int concerned = 2131886159;
        public static final int contact = 2131886161;
        public static final int contact_hint = 2131886162;
        public static final int contact_us = 2131886163;
        public static final int convention_exhibition = 2131886165;
        public static final int crop_pick_error = 2131886171;
        /**
         * cur_email and cur_phone are blank (2131886181 and 2131886182), but cur_version right
         * after them is an inline constant at 2131886183.
         */
        public static final int cur_email;
        public static final int cur_phone;
        public static final int cur_version = 2131886183;
        public static final int discarded = 2131886185;
        public static final int discover_new_version = 2131886186;
        public static final int edit = 2131886191;
        public static final int edt_channel = 2131886192;
        public static final int edt_info;
        public static final int email = 2131886194;
        public static final int empty_feedback = 2131886196;
        public static final int enter_clear_cache = 2131886199;
        public static final int fans = 2131886256;
        public static final int feedback = 2131886257;
        public static final int feedback_hint = 2131886258;
        public static final int feedback_success = 2131886259;
        public static final int first_fragment_label = 2131886261;
        /**
         * The value 2131886263 places this name between first_fragment_label (2131886261) and
         * fwmodule (2131886265), matching its spelling as written.
         */
        public static final int fotget_pwd;
        public static final int fwmodule = 2131886265;
        public static final int gender = 2131886267;
        public static final int get_check_code;
        public static final int grys_content_title = 2131886270;
        public static final int hello_first_fragment = 2131886272;
        public static final int hello_second_fragment = 2131886273;
        public static final int hint = 2131886275;
        public static final int history = 2131886276;
        public static final int home_page = 2131886277;
        public static final int i_want_to_feedback = 2131886278;
        public static final int if_clear_cahce = 2131886280;
        public static final int individual_hint;
        public static final int individual_resume = 2131886285;
        /**
         * The block of input_ blanks from init_pwd to input_sure_pwd takes values 2131886286
         * through 2131886298. The only gaps are where input_phone_email and
         * input_phone_email_error (2131886294 and 2131886295) are declared inline.
         */
        public static final int init_pwd;
        public static final int input_check_code;
        public static final int input_investment_name;
        public static final int input_investment_pwd;
        public static final int input_new_pwd;
        public static final int input_nickname;
        public static final int input_phone;
        public static final int input_phone_email = 2131886294;
        public static final int input_phone_email_error = 2131886295;
        public static final int input_phone_error;
        public static final int input_pwd;
        public static final int input_sure_pwd;
        public static final int integrity;
        public static final int intellectual_property = 2131886300;
        public static final int investment_login;
        /**
         * login is blank (2131886306), while login_hint (2131886315) is inline. A switch over
         * string ids can use login_hint as a case label but not login or either login_by_ field.
         */
        public static final int login;
        public static final int login_by_checkcode;
        public static final int login_by_pwd;
        public static final int login_hint = 2131886315;
        public static final int logout = 2131886316;
        /**
         * logout_confirm and logout_confirm_hint (2131886317 and 2131886318) are blank. They sit
         * between logout (2131886316) and logout_zhuxiao (2131886319), which are both inline.
         */
        public static final int logout_confirm;
        public static final int logout_confirm_hint;
        public static final int logout_zhuxiao = 2131886319;
        public static final int logout_zhuxiao_hint = 2131886320;
        public static final int mandatory = 2131886335;
        public static final int more_settings = 2131886357;
        public static final int my_comments = 2131886414;
        public static final int my_convention = 2131886415;
        public static final int my_enterprise = 2131886416;
        public static final int my_jobs_apply = 2131886417;
        public static final int my_jobs_signup = 2131886418;
        public static final int my_message = 2131886419;
        public static final int my_order = 2131886420;
        public static final int my_publish = 2131886421;
        public static final int my_push_convention = 2131886422;
        public static final int my_report = 2131886423;
        public static final int my_resume = 2131886424;
        public static final int my_resume_status = 2131886425;
        public static final int need_phone_permission = 2131886427;
        public static final int new_pwd_hint;
        public static final int new_sure_pwd_error;
        public static final int next;
        public static final int nickname = 2131886432;
        public static final int nickname_hint;
        public static final int nickname_too_long;
        /**
         * night_mode (2131886435) and nightmode (2131886436) are separate fields with separate
         * values. '_' sorts before 'm', which puts the underscored name first.
         */
        public static final int night_mode = 2131886435;
        public static final int nightmode = 2131886436;
        public static final int no_save_edit;
        public static final int not_network = 2131886443;
        public static final int occupation_area = 2131886444;
        public static final int open_notify = 2131886445;
        public static final int open_notify_hint = 2131886446;
        public static final int open_now = 2131886447;
        public static final int pc = 2131886453;
        public static final int permission_error = 2131886454;
        public static final int phone = 2131886460;
        public static final int phone_or_email_format_error = 2131886461;
        public static final int placeholder;
        public static final int previous = 2131886467;
        public static final int privacy_policy = 2131886468;
        public static final int profession = 2131886470;
        public static final int protect_us = 2131886471;
        /**
         * pwd jumps to 2131886548 from protect_us at 2131886471, a gap of 77 numbers with no field
         * in between. The values are sparse, not dense.
         */
        public static final int pwd = 2131886548;
        public static final int pwd_digits = 2131886549;
        public static final int pwd_format_error;
        public static final int pwd_has_space_error;
        public static final int pwd_too_long;
        public static final int read_count = 2131886553;
        public static final int read_history = 2131886554;
        public static final int recommend = 2131886555;
        public static final int register;
        public static final int register_btn;
        public static final int reset = 2131886570;
        public static final int reset_pwd_success;
        /**
         * Blank StringIds.save is 2131886572, while ViewIds.save is 2131363022. Both are plain
         * int, so passing the string id where a view id is expected compiles without complaint and
         * only goes wrong at run time.
         */
        public static final int save;
        public static final int save_feedback = 2131886573;
        public static final int save_user_info;
        public static final int second_fragment_label = 2131886584;
        public static final int second_left;
        public static final int seek_history = 2131886586;
        public static final int send = 2131886588;
        public static final int set_avatar_failure = 2131886590;
        public static final int set_avatar_success = 2131886591;
        public static final int setting;
        /**
         * shareAPP (2131886593) comes right after setting (2131886592), because "se" sorts before
         * "sh". The capital letters later in the name do not change that.
         */
        public static final int shareAPP = 2131886593;
        public static final int submit = 2131886597;
        public static final int sure;
        public static final int sure_pwd_hint;
        public static final int switch_channel = 2131886600;
        public static final int the_terms_of_service_hint = 2131886603;
        public static final int third_login_error;
        public static final int unlogin;
        public static final int update_now = 2131886623;
        public static final int update_the_content = 2131886624;
        public static final int user_agreement = 2131886625;
        /**
         * video, at 2131886630, is the highest string id here. New names that sort later would
         * continue above it.
         */
        public static final int video = 2131886630;

        static {
            // First blank string. Before this line runs, no caller can observe agree_protatol,
            // because Java finishes initializing the class before the first read returns.
            agree_protatol = 2131886113;
            authorization_failure = 2131886123;
            bind_account = 2131886127;
            certification = 2131886141;
            change_email = 2131886143;
            change_email_hint = 2131886144;
            change_phone = 2131886145;
            change_phone_hint = 2131886146;
            cur_email = 2131886181;
            cur_phone = 2131886182;
            edt_info = 2131886193;
            fotget_pwd = 2131886263;
            get_check_code = 2131886268;
            individual_hint = 2131886284;
            init_pwd = 2131886286;
            input_check_code = 2131886288;
            input_investment_name = 2131886289;
            input_investment_pwd = 2131886290;
            input_new_pwd = 2131886291;
            input_nickname = 2131886292;
            input_phone = 2131886293;
            input_phone_error = 2131886296;
            input_pwd = 2131886297;
            input_sure_pwd = 2131886298;
            integrity = 2131886299;
            investment_login = 2131886301;
            // login takes 2131886306 here. login_by_checkcode and login_by_pwd below take
            // 2131886308 and 2131886310, skipping the odd numbers in between.
            login = 2131886306;
            login_by_checkcode = 2131886308;
            login_by_pwd = 2131886310;
            logout_confirm = 2131886317;
            logout_confirm_hint = 2131886318;
            new_pwd_hint = 2131886429;
            new_sure_pwd_error = 2131886430;
            next = 2131886431;
            nickname_hint = 2131886433;
            nickname_too_long = 2131886434;
            no_save_edit = 2131886440;
            placeholder = 2131886462;
            pwd_format_error = 2131886550;
            pwd_has_space_error = 2131886551;
            pwd_too_long = 2131886552;
            register = 2131886563;
            register_btn = 2131886564;
            reset_pwd_success = 2131886571;
            save = 2131886572;
            save_user_info = 2131886574;
            second_left = 2131886585;
            setting = 2131886592;
            sure = 2131886598;
            sure_pwd_hint = 2131886599;
            third_login_error = 2131886604;
            // unlogin becomes 2131886622, one below update_now (2131886623), which is declared
            // with its value inline. This is the last assignment in the block.
            unlogin = 2131886622;
        }
    }

    /**
     * View ids, the largest group, in the band starting at 2131361810. IdRes and id both extend
     * it, so ViewIds.save, IdRes.save and id.save are one field. Many names here also appear in
     * other groups with different values, so the class qualifier decides which number a caller
     * gets.
     */
    public static class ViewIds {
        /**
         * The lowest view id, 2131361810, set in the static block. It sits far below the next
         * entry, add_certificate_image_text (2131361878), because names between them
         * alphabetically have no field here.
         */
        public static final int accept_interview_button;
        public static final int add_certificate_image_text = 2131361878;
        /**
         * Within the add_certificate_name_ cluster, only the _edit member is blank (2131361879).
         * Its siblings image_text, lable, layout and text are inline at 2131361878, 2131361880,
         * 2131361881 and 2131361882. The add_education_ clusters below repeat this split, with
         * _edit blank and the rest inline.
         */
        public static final int add_certificate_name_edit;
        public static final int add_certificate_name_lable = 2131361880;
        public static final int add_certificate_name_layout = 2131361881;
        public static final int add_certificate_name_text = 2131361882;
        public static final int add_code;
        public static final int add_education_background_edit;
        public static final int add_education_background_lable = 2131361885;
        public static final int add_education_background_layout = 2131361886;
        public static final int add_education_background_text = 2131361887;
        public static final int add_education_end_time_edit;
        public static final int add_education_end_time_lable = 2131361889;
        public static final int add_education_end_time_layout = 2131361890;
        public static final int add_education_end_time_text = 2131361891;
        public static final int add_education_isall_edit;
        public static final int add_education_isall_lable = 2131361893;
        public static final int add_education_isall_layout = 2131361894;
        public static final int add_education_isall_text = 2131361895;
        public static final int add_education_major_edit;
        public static final int add_education_major_lable = 2131361897;
        public static final int add_education_major_layout = 2131361898;
        public static final int add_education_major_text = 2131361899;
        public static final int add_education_name_edit;
        public static final int add_education_name_lable = 2131361901;
        public static final int add_education_name_layout = 2131361902;
        public static final int add_education_name_text = 2131361903;
        public static final int add_education_start_time_edit;
        public static final int add_education_start_time_lable = 2131361905;
        public static final int add_education_start_time_layout = 2131361906;
        public static final int add_education_start_time_text = 2131361907;
        public static final int add_experience_company_name_edit;
        public static final int add_experience_company_name_lable = 2131361909;
        public static final int add_experience_company_name_layout = 2131361910;
        public static final int add_experience_company_name_text = 2131361911;
        /**
         * add_experience_content_count and add_experience_content_edit are both blank, with
         * consecutive values 2131361912 and 2131361913.
         */
        public static final int add_experience_content_count;
        public static final int add_experience_content_edit;
        public static final int add_experience_content_lable = 2131361914;
        public static final int add_experience_content_layout = 2131361915;
        public static final int add_experience_content_text = 2131361916;
        public static final int add_experience_department_name_edit;
        public static final int add_experience_department_name_lable = 2131361918;
        public static final int add_experience_department_name_layout = 2131361919;
        public static final int add_experience_department_name_text = 2131361920;
        public static final int add_experience_end_time_edit;
        public static final int add_experience_end_time_lable = 2131361922;
        public static final int add_experience_end_time_layout = 2131361923;
        public static final int add_experience_end_time_text = 2131361924;
        public static final int add_experience_position_edit;
        public static final int add_experience_position_lable = 2131361926;
        public static final int add_experience_position_layout = 2131361927;
        public static final int add_experience_position_text = 2131361928;
        public static final int add_experience_start_time_edit;
        public static final int add_experience_start_time_lable = 2131361930;
        public static final int add_experience_start_time_layout = 2131361931;
        public static final int add_experience_start_time_text = 2131361932;
        public static final int add_project_content_edit;
        /**
         * add_project_edit_layout (2131361935) is inline. It lies between the blank
         * add_project_content_edit (2131361934) and add_project_end_time_edit (2131361936), so the
         * numbers interleave across the two kinds of declaration.
         */
        public static final int add_project_edit_layout = 2131361935;
        public static final int add_project_end_time_edit;
        public static final int add_project_end_time_lable = 2131361937;
        public static final int add_project_end_time_layout = 2131361938;
        public static final int add_project_end_time_text = 2131361939;
        public static final int add_project_link_edit;
        public static final int add_project_link_layout = 2131361941;
        public static final int add_project_link_text = 2131361942;
        public static final int add_project_name_edit;
        public static final int add_project_name_lable = 2131361944;
        public static final int add_project_name_layout = 2131361945;
        public static final int add_project_name_text = 2131361946;
        public static final int add_project_role_edit;
        public static final int add_project_role_layout = 2131361948;
        public static final int add_project_role_text = 2131361949;
        public static final int add_project_start_time_edit;
        public static final int add_project_start_time_lable = 2131361951;
        public static final int add_project_start_time_layout = 2131361952;
        public static final int add_project_start_time_text = 2131361953;
        public static final int add_skill_level_edit;
        public static final int add_skill_level_major_lable = 2131361955;
        public static final int add_skill_level_major_layout = 2131361956;
        public static final int add_skill_level_major_text = 2131361957;
        public static final int add_skill_level_name_edit;
        public static final int add_skill_level_name_lable = 2131361959;
        public static final int add_skill_level_name_layout = 2131361960;
        public static final int add_skill_level_name_text = 2131361961;
        public static final int add_works_des_layout = 2131361962;
        public static final int add_works_image_layout = 2131361963;
        public static final int add_works_image_text = 2131361964;
        public static final int add_works_link_divider = 2131361965;
        public static final int add_works_link_edit;
        public static final int add_works_link_layout = 2131361967;
        public static final int add_works_link_text = 2131361968;
        public static final int add_works_name_divider = 2131361969;
        public static final int add_works_name_edit;
        public static final int add_works_name_lable = 2131361971;
        public static final int add_works_name_layout = 2131361972;
        public static final int add_works_name_text = 2131361973;
        /**
         * address_des_edit and address_text are blank (2131361974 and 2131361976). address_tip
         * (2131361977) is inline, so only the tip may appear as a case label.
         */
        public static final int address_des_edit;
        public static final int address_text;
        public static final int address_tip = 2131361977;
        public static final int age_lable = 2131361979;
        public static final int agreeCheck;
        public static final int agreeText;
        public static final int all_gone_check;
        public static final int all_visible_check;
        public static final int annex_more;
        public static final int annex_name;
        public static final int annex_time;
        public static final int annex_type_image;
        public static final int app_bar_layout = 2131362000;
        public static final int areaRec;
        public static final int bottom_save;
        public static final int bottom_save_delete;
        public static final int btn_login;
        public static final int btn_next;
        public static final int button_layout;
        public static final int cancel_text;
        public static final int certificate_image;
        public static final int certificate_image_del;
        public static final int certificate_item;
        public static final int certificate_name;
        public static final int certificate_title = 2131362082;
        public static final int certificate_title_item;
        public static final int changeLinear;
        public static final int changeText;
        public static final int city;
        public static final int civ_avatar;
        /**
         * cnLiner (2131362127) falls between civ_avatar (2131362112) and common_left_image
         * (2131362137). 'n' sorts before 'o', and the capital L does not affect its place.
         */
        public static final int cnLiner = 2131362127;
        public static final int common_left_image;
        public static final int company_name;
        public static final int constraintlayout = 2131362163;
        public static final int contact_phone_image;
        public static final int contact_service_layout;
        public static final int contact_text;
        public static final int contact_tip = 2131362167;
        public static final int content;
        public static final int content_layout;
        public static final int cpLine;
        public static final int dateText;
        public static final int day;
        public static final int default_resume;
        public static final int default_text;
        public static final int delete;
        public static final int delete_text;
        public static final int diaLinear = 2131362225;
        public static final int divider = 2131362239;
        public static final int edit_info_address_edit;
        public static final int edit_info_address_layout = 2131362260;
        public static final int edit_info_address_text = 2131362261;
        public static final int edit_info_birthday_edit;
        public static final int edit_info_birthday_lable = 2131362263;
        public static final int edit_info_birthday_layout = 2131362264;
        public static final int edit_info_birthday_text = 2131362265;
        public static final int edit_info_email_edit;
        public static final int edit_info_email_layout = 2131362267;
        public static final int edit_info_email_text = 2131362268;
        public static final int edit_info_icon_lable = 2131362269;
        public static final int edit_info_icon_text = 2131362270;
        public static final int edit_info_job_status_edit;
        public static final int edit_info_job_status_lable = 2131362272;
        public static final int edit_info_job_status_layout = 2131362273;
        public static final int edit_info_job_status_text = 2131362274;
        public static final int edit_info_name_edit;
        public static final int edit_info_name_lable = 2131362276;
        public static final int edit_info_name_layout = 2131362277;
        public static final int edit_info_name_text = 2131362278;
        public static final int edit_info_phone_edit;
        public static final int edit_info_phone_lable = 2131362280;
        public static final int edit_info_phone_layout = 2131362281;
        public static final int edit_info_phone_text = 2131362282;
        public static final int edit_info_salary_check;
        public static final int edit_info_salary_edit;
        public static final int edit_info_salary_layout = 2131362285;
        public static final int edit_info_salary_text = 2131362286;
        public static final int edit_info_salary_unit = 2131362287;
        public static final int edit_info_secrecy_text = 2131362288;
        public static final int edit_info_sex_lable = 2131362289;
        public static final int edit_info_sex_layout = 2131362290;
        public static final int edit_info_sex_text = 2131362291;
        public static final int edit_info_startwork_edit;
        public static final int edit_info_startwork_lable = 2131362293;
        public static final int edit_info_startwork_layout = 2131362294;
        public static final int edit_info_startwork_text = 2131362295;
        public static final int edit_layout = 2131362296;
        public static final int edit_max_wanted_salary_edit;
        public static final int edit_min_wanted_salary_edit;
        public static final int edit_user_icon_layout;
        public static final int edit_wanted_address_edit;
        public static final int edit_wanted_address_lable = 2131362302;
        public static final int edit_wanted_address_layout = 2131362303;
        public static final int edit_wanted_address_text = 2131362304;
        public static final int edit_wanted_position_edit;
        public static final int edit_wanted_position_lable = 2131362306;
        public static final int edit_wanted_position_layout = 2131362307;
        public static final int edit_wanted_position_text = 2131362308;
        public static final int edit_wanted_salary_lable = 2131362309;
        public static final int edit_wanted_salary_layout = 2131362310;
        public static final int edit_wanted_salary_text = 2131362311;
        public static final int education_background_edit;
        public static final int education_isall_edit;
        public static final int education_isall_edit_lable = 2131362318;
        public static final int education_item;
        public static final int education_lable = 2131362320;
        public static final int education_major_edit;
        public static final int education_major_edit_lable = 2131362322;
        public static final int education_scholl_edit;
        public static final int education_time_edit;
        public static final int education_title_item;
        public static final int enter_certificate_right;
        public static final int enter_education_right;
        public static final int enter_intention_right;
        public static final int enter_interests_specialties_image;
        public static final int enter_my_info_right;
        public static final int enter_project_right;
        public static final int enter_show_works_right;
        public static final int enter_skill_level_right;
        public static final int et_check_code;
        public static final int et_content;
        /**
         * et_nickname is the one inline et_ field (2131362346). It is flanked by the blank
         * et_content (2131362345) and et_phone (2131362347).
         */
        public static final int et_nickname = 2131362346;
        public static final int et_phone;
        public static final int et_pwd;
        public static final int evaluate_edit;
        public static final int evaluate_edit_text = 2131362351;
        public static final int evaluate_text;
        public static final int experience_company_name_edit;
        public static final int experience_content_edit;
        public static final int experience_item;
        public static final int experience_job_edit;
        public static final int experience_time_edit;
        public static final int experience_title_item;
        public static final int export_preview_text;
        public static final int feedback_text;
        public static final int full_save;
        public static final int headLineText;
        public static final int headNumText;
        public static final int headhunting_check;
        public static final int hot_image;
        public static final int hot_text;
        public static final int hr_check;
        public static final int hr_header_image;
        public static final int hr_info_layout;
        public static final int hr_logo_image;
        public static final int hr_name_text;
        public static final int hr_states_text;
        public static final int image_bg = 2131362522;
        public static final int info_age;
        public static final int info_education;
        public static final int info_email_edit;
        public static final int info_gender;
        public static final int info_name;
        public static final int info_phone_edit;
        public static final int info_title = 2131362534;
        public static final int interests_specialties_edit;
        public static final int interests_specialties_name = 2131362536;
        /**
         * Also declared in StringIds with 2131886301, against 2131362537 here. If a caller imports
         * both groups with static on-demand imports, an unqualified investment_login is an
         * ambiguous reference and does not compile. Qualify it with the group name.
         */
        public static final int investment_login;
        public static final int item;
        public static final int item_view;
        public static final int iv_cancel;
        public static final int iv_close;
        public static final int iv_platform_avatar;
        public static final int iv_qq;
        public static final int iv_sina;
        public static final int iv_wechat;
        public static final int job_annex_layout;
        public static final int job_certificate_divider;
        public static final int job_education_divider;
        public static final int job_education_image;
        public static final int job_education_lable = 2131362568;
        public static final int job_education_recycler = 2131362569;
        public static final int job_education_title = 2131362570;
        public static final int job_experience_divider;
        public static final int job_experience_enter_image;
        public static final int job_experience_image;
        public static final int job_experience_lable = 2131362574;
        public static final int job_experience_recycler = 2131362575;
        public static final int job_experience_red_lable;
        public static final int job_experience_title;
        /**
         * job_fragment (2131362578) and job_history_view (2131362579) are inline, while most
         * neighbouring job_ fields are blank.
         */
        public static final int job_fragment = 2131362578;
        public static final int job_history_view = 2131362579;
        public static final int job_intent_layout;
        public static final int job_intention_address_edit;
        public static final int job_intention_divider;
        public static final int job_intention_function_edit;
        public static final int job_intention_lable = 2131362584;
        public static final int job_intention_layout;
        public static final int job_intention_pay_edit;
        public static final int job_intention_title = 2131362587;
        public static final int job_interests_divider;
        public static final int job_interests_specialties_layout = 2131362589;
        public static final int job_interests_specialties_title = 2131362590;
        public static final int job_my_info_item;
        public static final int job_project_experience_divider;
        public static final int job_resume_up_image = 2131362593;
        public static final int job_self_assessment_divider;
        public static final int job_skill_level_divider;
        public static final int job_type_text;
        public static final int job_works_show_divider;
        /**
         * As a view id this is 2131362599. LayoutIds.jobs_message_fragment is 2131558622. Mixing
         * the two up gives no compile error, since both are int.
         */
        public static final int jobs_message_fragment = 2131362599;
        public static final int jobs_message_item;
        public static final int jobs_toast_image;
        public static final int jobs_toast_text;
        public static final int jobs_up_image_item;
        /**
         * line, line1 and line2 are inline at 2131362623, 2131362624 and 2131362625. lineView
         * skips to 2131362627.
         */
        public static final int line = 2131362623;
        public static final int line1 = 2131362624;
        public static final int line2 = 2131362625;
        public static final int lineView = 2131362627;
        public static final int live_layout;
        public static final int live_lottie;
        public static final int ljsq;
        public static final int ll_avatar_content;
        public static final int ll_bind_account;
        public static final int ll_birthday;
        public static final int ll_cache;
        public static final int ll_change_pass;
        public static final int ll_collect;
        public static final int ll_email_content;
        public static final int ll_empty;
        public static final int ll_feedback;
        public static final int ll_gender_content;
        public static final int ll_intro;
        public static final int ll_loginout;
        public static final int ll_manage;
        public static final int ll_nickname;
        public static final int ll_nickname_content;
        public static final int ll_phone_content;
        public static final int ll_pro_line;
        public static final int ll_profession;
        public static final int ll_push;
        public static final int ll_pwd;
        /**
         * ll_recommend (2131362677) is the one inline ll_ entry in this run. A switch across the
         * ll_ views can use it directly but needs if-chains or lookups for the others.
         */
        public static final int ll_recommend = 2131362677;
        public static final int ll_set_pass;
        public static final int ll_sina_content;
        public static final int ll_third;
        public static final int ll_user_content;
        public static final int ll_version;
        public static final int ll_vocation;
        public static final int ll_weixin_content;
        public static final int ll_yhxy;
        public static final int ll_yszc;
        public static final int lm_recv_content;
        public static final int logo;
        public static final int logoRec = 2131362699;
        public static final int logo_image;
        public static final int logo_layout = 2131362701;
        public static final int magic_indicator;
        public static final int mail_icon = 2131362707;
        public static final int message_point;
        public static final int month;
        public static final int my_info_lable = 2131362785;
        public static final int my_info_layout = 2131362786;
        public static final int my_info_title = 2131362787;
        public static final int notice_layout;
        public static final int now_see;
        public static final int online_resume_progress;
        public static final int online_resume_right_image = 2131362831;
        public static final int online_resume_text = 2131362832;
        public static final int phone_icon = 2131362862;
        public static final int picker_top_view;
        public static final int picker_view;
        public static final int plm_recv_content;
        public static final int position_text;
        public static final int position_tip = 2131362880;
        public static final int preach_image;
        public static final int preach_reserve;
        public static final int preach_time;
        public static final int preach_title;
        public static final int privacy_protection_layout;
        public static final int project_content;
        public static final int project_edit_lable = 2131362908;
        public static final int project_edit_text = 2131362909;
        public static final int project_experience_image;
        public static final int project_experience_title = 2131362911;
        public static final int project_item;
        public static final int project_name;
        public static final int project_role;
        public static final int project_time;
        public static final int project_title_item;
        public static final int province;
        public static final int ptr_load_more_recyclerview;
        public static final int push_in_layout;
        /**
         * radioButton_man (2131362949) comes before radio_group_job_statue (2131362952), because
         * 'B' sorts ahead of '_'. The names compare character by character and case-sensitively.
         */
        public static final int radioButton_man;
        public static final int radioButton_woman;
        public static final int radio_group_job_statue;
        public static final int radiogroup_gender;
        /**
         * reContent (2131362957) is placed before recommend_switch (2131362959), because uppercase
         * 'C' sorts ahead of lowercase 'c'.
         */
        public static final int reContent = 2131362957;
        public static final int recommend_switch;
        public static final int recyclerview;
        public static final int refusal_interview_button;
        public static final int remark_text;
        public static final int remark_tip;
        public static final int resume_divider;
        public static final int resume_layout;
        public static final int resume_recycler;
        public static final int rl_comment;
        public static final int rl_jobs_apply;
        public static final int rl_jobs_signup;
        public static final int rl_myResume;
        public static final int root_view;
        public static final int salary_diver = 2131363012;
        /**
         * The view save is 2131363022. The same name in StringIds is 2131886572, so the qualifier
         * picks which number a caller gets.
         */
        public static final int save;
        public static final int save_evaluate;
        public static final int save_user_info;
        public static final int sb_integrity;
        public static final int school_text;
        public static final int scroll;
        public static final int self_assessment_edit;
        public static final int self_assessment_image;
        public static final int self_assessment_layout = 2131363073;
        public static final int self_assessment_title = 2131363074;
        /**
         * setLine (2131363075) precedes setting_all_gone (2131363076), because 'L' sorts before
         * 't'.
         */
        public static final int setLine;
        public static final int setting_all_gone;
        public static final int setting_all_visible;
        public static final int setting_headhunting_visible;
        public static final int setting_hr_visible;
        public static final int setting_not_ta_right_image = 2131363080;
        public static final int setting_not_ta_text;
        public static final int setting_not_ta_visible;
        public static final int shield_company_item_name;
        public static final int shield_company_item_relieve;
        public static final int shield_pop_recycler;
        public static final int shield_pop_view;
        public static final int shield_recycler;
        public static final int shield_search_top_layout;
        /**
         * shield_top_clear here is a blank view id, 2131363093. DrawableIds.shield_top_clear is
         * 2131231348. Likewise the view shield_top_search (2131363095, inline) differs from the
         * drawable shield_top_search (2131231349).
         */
        public static final int shield_top_clear;
        public static final int shield_top_edit;
        public static final int shield_top_search = 2131363095;
        public static final int show_work_item;
        public static final int show_works_title_item;
        public static final int signup_item_code;
        public static final int signup_item_image;
        public static final int signup_item_layout = 2131363109;
        public static final int signup_item_name;
        public static final int signup_item_start_time = 2131363111;
        public static final int signup_item_time;
        public static final int single_picker_top = 2131363116;
        public static final int skill_level;
        public static final int skill_level_image;
        public static final int skill_level_item;
        public static final int skill_level_name;
        public static final int skill_level_name_divider = 2131363121;
        public static final int skill_level_pull_down = 2131363122;
        public static final int skill_level_title = 2131363123;
        public static final int skill_level_title_item;
        public static final int states_text;
        public static final int stu;
        public static final int submit_text;
        /**
         * tLinear (2131363177) lies before tab_text (2131363179), because 'L' sorts before 'a'.
         */
        public static final int tLinear = 2131363177;
        public static final int tab_text;
        public static final int tcomment;
        public static final int time_picker_top = 2131363227;
        public static final int time_picker_view;
        public static final int time_text;
        public static final int time_tip = 2131363230;
        public static final int timepicker = 2131363231;
        public static final int tip;
        public static final int tip_code = 2131363234;
        public static final int tip_image = 2131363235;
        public static final int tip_layout;
        public static final int tip_text = 2131363237;
        public static final int title;
        public static final int title_divider = 2131363245;
        public static final int title_text;
        public static final int toast_text;
        /**
         * topIine (2131363255) and top_line (2131363262) are two distinct fields with distinct
         * values. Callers get whichever number matches the name they write.
         */
        public static final int topIine = 2131363255;
        public static final int top_line = 2131363262;
        /**
         * ttText (2131363274) and ttile (2131363275) are consecutive blank fields. 'T' sorts
         * before 'i'.
         */
        public static final int ttText;
        public static final int ttile;
        public static final int tv_birthday;
        public static final int tv_cache;
        public static final int tv_cur_phone;
        public static final int tv_email;
        public static final int tv_finish;
        public static final int tv_gender;
        public static final int tv_get_code;
        public static final int tv_hint;
        public static final int tv_integrity;
        public static final int tv_intro;
        public static final int tv_login_type;
        public static final int tv_nickname;
        public static final int tv_phone;
        public static final int tv_platform_name;
        public static final int tv_privacy_policy;
        public static final int tv_profession;
        public static final int tv_push;
        public static final int tv_register;
        public static final int tv_title;
        public static final int tv_user_agreement;
        public static final int tv_username;
        public static final int tv_vocation;
        public static final int tv_wb;
        public static final int tv_wx;
        public static final int unit1 = 2131363375;
        public static final int unit2 = 2131363376;
        public static final int up_image_item;
        public static final int up_image_layout = 2131363380;
        public static final int upload_image_view;
        public static final int upload_text = 2131363382;
        public static final int upload_title = 2131363383;
        public static final int user_edit_text = 2131363385;
        public static final int user_header_image = 2131363386;
        public static final int user_icon;
        public static final int user_info_scanning = 2131363388;
        public static final int user_info_setting;
        public static final int user_info_text = 2131363390;
        public static final int user_name = 2131363392;
        public static final int version_text;
        /**
         * view_page (2131363403), viewpage (2131363409) and viewpager (2131363410) are three
         * separate ids. The underscored name comes first because '_' sorts before 'p'.
         */
        public static final int view_page;
        public static final int viewpage = 2131363409;
        public static final int viewpager;
        public static final int wanted_info_layout = 2131363415;
        public static final int wayLinear;
        public static final int work_content;
        public static final int work_images;
        public static final int work_images_del;
        public static final int working_people;
        public static final int works_des = 2131363429;
        public static final int works_des_edit;
        public static final int works_des_lable = 2131363431;
        public static final int works_des_text = 2131363432;
        public static final int works_images_recycler;
        public static final int works_name;
        public static final int works_show_image;
        public static final int works_show_title = 2131363436;
        public static final int wx_image = 2131363441;
        public static final int wx_upload_layout;
        /**
         * year, the last field declared here, gets the highest view id, 2131363447, in the static
         * block.
         */
        public static final int year;

        static {
            // Sets the lowest view id. The following assignments rise in step with the names, from
            // add_certificate_name_edit (2131361879) onward.
            accept_interview_button = 2131361810;
            add_certificate_name_edit = 2131361879;
            add_code = 2131361883;
            add_education_background_edit = 2131361884;
            add_education_end_time_edit = 2131361888;
            add_education_isall_edit = 2131361892;
            add_education_major_edit = 2131361896;
            add_education_name_edit = 2131361900;
            add_education_start_time_edit = 2131361904;
            add_experience_company_name_edit = 2131361908;
            add_experience_content_count = 2131361912;
            add_experience_content_edit = 2131361913;
            add_experience_department_name_edit = 2131361917;
            add_experience_end_time_edit = 2131361921;
            add_experience_position_edit = 2131361925;
            add_experience_start_time_edit = 2131361929;
            add_project_content_edit = 2131361934;
            add_project_end_time_edit = 2131361936;
            add_project_link_edit = 2131361940;
            add_project_name_edit = 2131361943;
            add_project_role_edit = 2131361947;
            add_project_start_time_edit = 2131361950;
            add_skill_level_edit = 2131361954;
            add_skill_level_name_edit = 2131361958;
            add_works_link_edit = 2131361966;
            add_works_name_edit = 2131361970;
            address_des_edit = 2131361974;
            address_text = 2131361976;
            agreeCheck = 2131361981;
            agreeText = 2131361982;
            all_gone_check = 2131361988;
            all_visible_check = 2131361989;
            annex_more = 2131361994;
            annex_name = 2131361995;
            annex_time = 2131361996;
            annex_type_image = 2131361997;
            areaRec = 2131362009;
            bottom_save = 2131362043;
            bottom_save_delete = 2131362044;
            btn_login = 2131362055;
            btn_next = 2131362056;
            button_layout = 2131362060;
            cancel_text = 2131362067;
            certificate_image = 2131362078;
            certificate_image_del = 2131362079;
            certificate_item = 2131362080;
            certificate_name = 2131362081;
            certificate_title_item = 2131362083;
            changeLinear = 2131362088;
            changeText = 2131362089;
            city = 2131362101;
            civ_avatar = 2131362112;
            common_left_image = 2131362137;
            company_name = 2131362153;
            contact_phone_image = 2131362164;
            contact_service_layout = 2131362165;
            contact_text = 2131362166;
            content = 2131362169;
            content_layout = 2131362171;
            cpLine = 2131362181;
            dateText = 2131362195;
            day = 2131362199;
            default_resume = 2131362208;
            default_text = 2131362209;
            delete = 2131362211;
            delete_text = 2131362214;
            edit_info_address_edit = 2131362259;
            edit_info_birthday_edit = 2131362262;
            edit_info_email_edit = 2131362266;
            edit_info_job_status_edit = 2131362271;
            edit_info_name_edit = 2131362275;
            edit_info_phone_edit = 2131362279;
            edit_info_salary_check = 2131362283;
            edit_info_salary_edit = 2131362284;
            edit_info_startwork_edit = 2131362292;
            edit_max_wanted_salary_edit = 2131362297;
            edit_min_wanted_salary_edit = 2131362298;
            edit_user_icon_layout = 2131362300;
            edit_wanted_address_edit = 2131362301;
            edit_wanted_position_edit = 2131362305;
            education_background_edit = 2131362313;
            education_isall_edit = 2131362317;
            education_item = 2131362319;
            education_major_edit = 2131362321;
            education_scholl_edit = 2131362323;
            education_time_edit = 2131362324;
            education_title_item = 2131362326;
            enter_certificate_right = 2131362335;
            enter_education_right = 2131362336;
            enter_intention_right = 2131362337;
            enter_interests_specialties_image = 2131362338;
            enter_my_info_right = 2131362339;
            enter_project_right = 2131362340;
            enter_show_works_right = 2131362341;
            enter_skill_level_right = 2131362342;
            et_check_code = 2131362344;
            et_content = 2131362345;
            et_phone = 2131362347;
            et_pwd = 2131362348;
            evaluate_edit = 2131362350;
            evaluate_text = 2131362352;
            experience_company_name_edit = 2131362412;
            experience_content_edit = 2131362413;
            experience_item = 2131362414;
            experience_job_edit = 2131362415;
            experience_time_edit = 2131362416;
            experience_title_item = 2131362418;
            export_preview_text = 2131362419;
            feedback_text = 2131362423;
            full_save = 2131362462;
            headLineText = 2131362480;
            headNumText = 2131362481;
            headhunting_check = 2131362485;
            hot_image = 2131362505;
            hot_text = 2131362508;
            hr_check = 2131362509;
            hr_header_image = 2131362510;
            hr_info_layout = 2131362511;
            hr_logo_image = 2131362512;
            hr_name_text = 2131362514;
            hr_states_text = 2131362515;
            info_age = 2131362528;
            info_education = 2131362529;
            info_email_edit = 2131362530;
            info_gender = 2131362531;
            info_name = 2131362532;
            info_phone_edit = 2131362533;
            interests_specialties_edit = 2131362535;
            // investment_login takes 2131362537 as a view id, distinct from the string id of the
            // same name.
            investment_login = 2131362537;
            item = 2131362542;
            item_view = 2131362545;
            iv_cancel = 2131362551;
            iv_close = 2131362552;
            iv_platform_avatar = 2131362556;
            iv_qq = 2131362560;
            iv_sina = 2131362561;
            iv_wechat = 2131362563;
            job_annex_layout = 2131362564;
            job_certificate_divider = 2131362565;
            job_education_divider = 2131362566;
            job_education_image = 2131362567;
            job_experience_divider = 2131362571;
            job_experience_enter_image = 2131362572;
            job_experience_image = 2131362573;
            job_experience_red_lable = 2131362576;
            job_experience_title = 2131362577;
            job_intent_layout = 2131362580;
            job_intention_address_edit = 2131362581;
            job_intention_divider = 2131362582;
            job_intention_function_edit = 2131362583;
            job_intention_layout = 2131362585;
            job_intention_pay_edit = 2131362586;
            job_interests_divider = 2131362588;
            job_my_info_item = 2131362591;
            job_project_experience_divider = 2131362592;
            job_self_assessment_divider = 2131362594;
            job_skill_level_divider = 2131362595;
            job_type_text = 2131362596;
            job_works_show_divider = 2131362597;
            jobs_message_item = 2131362600;
            jobs_toast_image = 2131362601;
            jobs_toast_text = 2131362602;
            jobs_up_image_item = 2131362603;
            live_layout = 2131362639;
            live_lottie = 2131362640;
            ljsq = 2131362646;
            ll_avatar_content = 2131362649;
            ll_bind_account = 2131362650;
            ll_birthday = 2131362651;
            ll_cache = 2131362652;
            ll_change_pass = 2131362655;
            ll_collect = 2131362656;
            ll_email_content = 2131362659;
            ll_empty = 2131362660;
            ll_feedback = 2131362661;
            ll_gender_content = 2131362663;
            ll_intro = 2131362666;
            ll_loginout = 2131362667;
            ll_manage = 2131362668;
            ll_nickname = 2131362669;
            ll_nickname_content = 2131362670;
            ll_phone_content = 2131362671;
            ll_pro_line = 2131362673;
            ll_profession = 2131362674;
            ll_push = 2131362675;
            ll_pwd = 2131362676;
            ll_set_pass = 2131362680;
            ll_sina_content = 2131362681;
            ll_third = 2131362682;
            ll_user_content = 2131362683;
            ll_version = 2131362684;
            ll_vocation = 2131362685;
            ll_weixin_content = 2131362686;
            ll_yhxy = 2131362687;
            ll_yszc = 2131362688;
            lm_recv_content = 2131362690;
            logo = 2131362698;
            logo_image = 2131362700;
            magic_indicator = 2131362705;
            message_point = 2131362744;
            month = 2131362748;
            notice_layout = 2131362811;
            now_see = 2131362815;
            online_resume_progress = 2131362830;
            picker_top_view = 2131362865;
            picker_view = 2131362866;
            plm_recv_content = 2131362869;
            position_text = 2131362879;
            preach_image = 2131362886;
            preach_reserve = 2131362891;
            preach_time = 2131362893;
            preach_title = 2131362894;
            privacy_protection_layout = 2131362898;
            project_content = 2131362907;
            project_experience_image = 2131362910;
            project_item = 2131362912;
            project_name = 2131362913;
            project_role = 2131362914;
            project_time = 2131362915;
            project_title_item = 2131362916;
            province = 2131362917;
            ptr_load_more_recyclerview = 2131362939;
            push_in_layout = 2131362944;
            radioButton_man = 2131362949;
            radioButton_woman = 2131362950;
            radio_group_job_statue = 2131362952;
            radiogroup_gender = 2131362955;
            recommend_switch = 2131362959;
            recyclerview = 2131362965;
            refusal_interview_button = 2131362966;
            remark_text = 2131362967;
            remark_tip = 2131362968;
            resume_divider = 2131362977;
            resume_layout = 2131362978;
            resume_recycler = 2131362979;
            rl_comment = 2131362992;
            rl_jobs_apply = 2131362995;
            rl_jobs_signup = 2131362996;
            rl_myResume = 2131362997;
            root_view = 2131363002;
            // save becomes 2131363022. That is the value callers of ViewIds.save, IdRes.save and
            // id.save all see.
            save = 2131363022;
            save_evaluate = 2131363023;
            save_user_info = 2131363026;
            sb_integrity = 2131363028;
            school_text = 2131363035;
            scroll = 2131363039;
            self_assessment_edit = 2131363071;
            self_assessment_image = 2131363072;
            setLine = 2131363075;
            setting_all_gone = 2131363076;
            setting_all_visible = 2131363077;
            setting_headhunting_visible = 2131363078;
            setting_hr_visible = 2131363079;
            setting_not_ta_text = 2131363081;
            setting_not_ta_visible = 2131363082;
            shield_company_item_name = 2131363087;
            shield_company_item_relieve = 2131363088;
            shield_pop_recycler = 2131363089;
            shield_pop_view = 2131363090;
            shield_recycler = 2131363091;
            shield_search_top_layout = 2131363092;
            shield_top_clear = 2131363093;
            shield_top_edit = 2131363094;
            show_work_item = 2131363100;
            show_works_title_item = 2131363101;
            signup_item_code = 2131363107;
            signup_item_image = 2131363108;
            signup_item_name = 2131363110;
            signup_item_time = 2131363112;
            skill_level = 2131363117;
            skill_level_image = 2131363118;
            skill_level_item = 2131363119;
            skill_level_name = 2131363120;
            skill_level_title_item = 2131363124;
            states_text = 2131363157;
            stu = 2131363163;
            submit_text = 2131363167;
            tab_text = 2131363179;
            tcomment = 2131363193;
            time_picker_view = 2131363228;
            time_text = 2131363229;
            tip = 2131363232;
            tip_layout = 2131363236;
            title = 2131363240;
            title_text = 2131363248;
            toast_text = 2131363252;
            ttText = 2131363274;
            ttile = 2131363275;
            tv_birthday = 2131363280;
            tv_cache = 2131363281;
            tv_cur_phone = 2131363289;
            tv_email = 2131363297;
            tv_finish = 2131363298;
            tv_gender = 2131363300;
            tv_get_code = 2131363301;
            tv_hint = 2131363306;
            tv_integrity = 2131363307;
            tv_intro = 2131363308;
            tv_login_type = 2131363310;
            tv_nickname = 2131363313;
            tv_phone = 2131363314;
            tv_platform_name = 2131363315;
            tv_privacy_policy = 2131363316;
            tv_profession = 2131363317;
            tv_push = 2131363318;
            tv_register = 2131363319;
            tv_title = 2131363327;
            tv_user_agreement = 2131363329;
            tv_username = 2131363330;
            tv_vocation = 2131363331;
            tv_wb = 2131363332;
            tv_wx = 2131363333;
            up_image_item = 2131363379;
            upload_image_view = 2131363381;
            user_icon = 2131363387;
            user_info_setting = 2131363389;
            version_text = 2131363394;
            view_page = 2131363403;
            viewpager = 2131363410;
            wayLinear = 2131363416;
            work_content = 2131363425;
            work_images = 2131363426;
            work_images_del = 2131363427;
            working_people = 2131363428;
            works_des_edit = 2131363430;
            works_images_recycler = 2131363433;
            works_name = 2131363434;
            works_show_image = 2131363435;
            wx_upload_layout = 2131363442;
            // The last assignment, 2131363447. After this line returns, every blank field in
            // ViewIds holds its final value.
            year = 2131363447;
        }
    }

    /**
     * Color ids, from 2131099692 to 2131100719 in the entries here. The lowercase class color
     * extends this one. Ten fields are blank and set in the static block.
     */
    public static class ColorIds {
        public static final int base_article_title_text_color;
        public static final int base_division_line_color;
        public static final int base_main_blue_text_color;
        public static final int base_minor_body_text_color;
        /**
         * black is inline at 2131099714, so switch labels and annotation values may use it.
         */
        public static final int black = 2131099714;
        /**
         * Blank, set to 2131099906 below. Its place between black and the jobs_ colors follows the
         * name order.
         */
        public static final int gray_cccccc;
        public static final int jobs_delect_item_end_color = 2131099944;
        public static final int jobs_delect_item_start_color = 2131099945;
        public static final int jobs_delect_pop_bg_color = 2131099946;
        public static final int jobs_edit_bg_color = 2131099947;
        public static final int jobs_edit_stroke_color = 2131099948;
        public static final int jobs_edit_text_color = 2131099949;
        /**
         * jobs_my_resume_chunk_end_bg_color (2131099953) comes before its start counterpart
         * (2131099954), because "end" sorts before "start".
         */
        public static final int jobs_my_resume_chunk_end_bg_color = 2131099953;
        public static final int jobs_my_resume_chunk_start_bg_color = 2131099954;
        public static final int jobs_toast_bg_color = 2131099956;
        public static final int login_code_load_text_color;
        public static final int login_code_text_color;
        public static final int login_dialog_know_back_color = 2131099963;
        public static final int login_dialog_text_color = 2131099964;
        public static final int login_forget_color;
        public static final int login_line_color = 2131099966;
        public static final int login_tip_body_text_color = 2131099967;
        public static final int login_way_color = 2131099968;
        public static final int picture_select_title_bar;
        /**
         * purple_200, purple_500 and purple_700 are 2131100594, 2131100595 and 2131100597. The gap
         * between 500 and 700 shows the numbers are not consecutive even inside a family.
         */
        public static final int purple_200 = 2131100594;
        public static final int purple_500 = 2131100595;
        public static final int purple_700 = 2131100597;
        public static final int sign_up_success_text_color;
        /**
         * teal_200 and teal_700 are consecutive here, 2131100667 and 2131100668, unlike the purple
         * pair above.
         */
        public static final int teal_200 = 2131100667;
        public static final int teal_700 = 2131100668;
        public static final int white = 2131100719;

        static {
            base_article_title_text_color = 2131099692;
            base_division_line_color = 2131099701;
            base_main_blue_text_color = 2131099704;
            base_minor_body_text_color = 2131099709;
            gray_cccccc = 2131099906;
            login_code_load_text_color = 2131099961;
            login_code_text_color = 2131099962;
            login_forget_color = 2131099965;
            // picture_select_title_bar becomes 2131100541, between the jobs_ and login_ colors
            // below it and the purple colors above it.
            picture_select_title_bar = 2131100541;
            sign_up_success_text_color = 2131100644;
        }
    }

    /**
     * Dimension ids. The class is final, has a single inline field and no static block, so its one
     * value is always a compile-time constant and it has no alias class.
     */
    public static final class DimenIds {
        /**
         * fab_margin is inlined into callers as 2131165368, so changing it here means recompiling
         * the code that reads it.
         */
        public static final int fab_margin = 2131165368;
    }

    /**
     * Drawable ids, from 2131230836 to 2131231428 in this listing. Two classes extend this one,
     * DrawableRes and drawable, so DrawableRes.back_white, drawable.back_white and
     * DrawableIds.back_white all name one field.
     */
    public static class DrawableIds {
        /**
         * annex_doc_image (2131230836) and annex_pdf_image (2131230838) are blank.
         * annex_more_image between them (2131230837) is inline.
         */
        public static final int annex_doc_image;
        public static final int annex_more_image = 2131230837;
        public static final int annex_pdf_image;
        public static final int apply_back_already;
        public static final int back_white = 2131230843;
        public static final int bg_0077ff_raduis4 = 2131230849;
        /**
         * Blank, set to 2131230851 in the static block. It is flanked by the inline
         * bg_0077ff_raduis4 (2131230849) and bg_b3000000_3 (2131230853).
         */
        public static final int bg_53acde_0077ff_radius20;
        public static final int bg_b3000000_3 = 2131230853;
        public static final int bg_blue0077ff_radius2 = 2131230854;
        public static final int bg_btn_blue_circular_bead = 2131230855;
        public static final int bg_clear_cache = 2131230856;
        public static final int bg_d5d8de_radius = 2131230857;
        public static final int bg_e3eeff_radius4 = 2131230860;
        public static final int bg_e4f0ff_radius100 = 2131230861;
        public static final int bg_e9e9e9_radius3 = 2131230862;
        public static final int bg_ea4946_radius2 = 2131230863;
        public static final int bg_f7f9fc_radius4 = 2131230865;
        public static final int bg_ff3f1d = 2131230866;
        public static final int bg_ffffff_radius10 = 2131230867;
        public static final int bg_ffffff_radius6 = 2131230868;
        public static final int bg_red_circle_radius5 = 2131230870;
        public static final int bg_ripple_white_gray = 2131230871;
        public static final int bg_ripple_white_gray_drawable = 2131230872;
        public static final int bg_uncompelet;
        /**
         * check_in and check_out are consecutive inline drawables, 2131230894 and 2131230895.
         */
        public static final int check_in = 2131230894;
        public static final int check_out = 2131230895;
        public static final int clear_success = 2131230897;
        public static final int comment_back_career = 2131230898;
        public static final int con_seekbar = 2131230913;
        /**
         * The drawable contact_phone_image is 2131230914. ViewIds.contact_phone_image is
         * 2131362164, so the qualifier decides whether a caller gets the image or the view.
         */
        public static final int contact_phone_image = 2131230914;
        public static final int contact_service_image = 2131230915;
        public static final int conven_main_back;
        public static final int conven_main_back_check;
        public static final int default_annex;
        public static final int default_resume_bg = 2131230928;
        public static final int dialog_close = 2131230943;
        public static final int evaluate_edit_bg_color = 2131230953;
        public static final int export_preview_bg = 2131231034;
        public static final int feedback_no_submit;
        public static final int feedback_submit;
        public static final int fwxm_item = 2131231041;
        public static final int ic_arrow_right = 2131231054;
        public static final int ic_balck_history = 2131231055;
        public static final int ic_business_cooperation = 2131231057;
        public static final int ic_collect = 2131231059;
        public static final int ic_comment = 2131231062;
        public static final int ic_feedback = 2131231069;
        public static final int ic_love = 2131231073;
        public static final int ic_my_convention = 2131231081;
        public static final int ic_qq_icon = 2131231084;
        public static final int ic_settings = 2131231089;
        public static final int ic_sina_icon = 2131231093;
        /**
         * ic_switch_off (2131231097) and ic_switch_on (2131231098) are adjacent. "off" sorts
         * before "on".
         */
        public static final int ic_switch_off = 2131231097;
        public static final int ic_switch_on = 2131231098;
        public static final int ic_wechat_icon = 2131231106;
        public static final int job_annex_image = 2131231115;
        public static final int job_intent_image = 2131231121;
        public static final int job_resume_add = 2131231122;
        /**
         * The three checkbox drawables are 2131231123, 2131231124 and 2131231125, following
         * "selected", "selector", "unselected".
         */
        public static final int job_resume_checkbox_selected = 2131231123;
        public static final int job_resume_checkbox_selector = 2131231124;
        public static final int job_resume_checkbox_unselected = 2131231125;
        public static final int job_resume_image_delete = 2131231126;
        public static final int job_resume_mail = 2131231127;
        public static final int job_resume_phone = 2131231128;
        public static final int job_resume_pull_down = 2131231129;
        public static final int job_resume_radio_click = 2131231130;
        public static final int job_resume_radio_selector = 2131231131;
        public static final int job_resume_radio_unclick = 2131231132;
        public static final int job_resume_right_enter = 2131231133;
        public static final int job_resume_up_image = 2131231134;
        public static final int jobs_apply_icon = 2131231137;
        public static final int jobs_item_right_icon = 2131231139;
        public static final int jobs_toast_error;
        public static final int login_aleart = 2131231149;
        public static final int login_close = 2131231150;
        public static final int my_collect = 2131231210;
        public static final int my_comment_image = 2131231211;
        public static final int my_enterprise_icon = 2131231212;
        public static final int my_item_right_icon = 2131231213;
        public static final int my_order = 2131231214;
        public static final int my_report = 2131231215;
        public static final int my_resume_info_chunk_bg = 2131231216;
        /**
         * my_resume_setting is blank (2131231217). It sits between the inline
         * my_resume_info_chunk_bg (2131231216) and my_sign_up (2131231218).
         */
        public static final int my_resume_setting;
        public static final int my_sign_up = 2131231218;
        public static final int night_mode_icon = 2131231221;
        public static final int online_resume_right = 2131231234;
        public static final int order_check = 2131231235;
        public static final int personal_center_edit_bg = 2131231243;
        public static final int personal_center_top_image = 2131231244;
        public static final int po_seekbar = 2131231245;
        public static final int preach_hot_image = 2131231247;
        public static final int push_in_image = 2131231312;
        public static final int resume_annex_button_bg = 2131231328;
        public static final int resume_logo = 2131231329;
        public static final int setting_check_bg = 2131231343;
        public static final int shield_company_item_bg = 2131231347;
        public static final int shield_top_clear = 2131231348;
        public static final int shield_top_search = 2131231349;
        public static final int success_left;
        public static final int switch_track = 2131231356;
        public static final int time_picker_top_bg = 2131231362;
        public static final int upload_tip_image = 2131231387;
        public static final int user_default_image = 2131231388;
        public static final int user_info_not_vip = 2131231389;
        public static final int user_info_not_vip_button = 2131231390;
        public static final int user_info_scan = 2131231391;
        public static final int user_info_top_bg = 2131231392;
        public static final int user_info_vip = 2131231393;
        public static final int user_info_vip_button = 2131231394;
        public static final int user_info_vip_tag = 2131231395;
        public static final int wx_upload_bg = 2131231427;
        /**
         * wx_upload_image, at 2131231428, is the highest drawable id here.
         */
        public static final int wx_upload_image = 2131231428;

        static {
            annex_doc_image = 2131230836;
            annex_pdf_image = 2131230838;
            apply_back_already = 2131230840;
            bg_53acde_0077ff_radius20 = 2131230851;
            bg_uncompelet = 2131230877;
            conven_main_back = 2131230916;
            conven_main_back_check = 2131230917;
            default_annex = 2131230927;
            feedback_no_submit = 2131231035;
            feedback_submit = 2131231036;
            jobs_toast_error = 2131231140;
            my_resume_setting = 2131231217;
            // success_left becomes 2131231355, one below switch_track (2131231356).
            success_left = 2131231355;
        }
    }

    /**
     * Layout ids, set almost entirely in the static block. Only four fields here are inline
     * constants: activity_personal_center, job_resume_common_bottom, job_resume_common_save_bottom
     * and ui_padding_left_divider_line. Of all the layouts, only those four can appear as case
     * labels. LayoutRes and layout both extend this class.
     */
    public static class LayoutIds {
        public static final int activity_account_bind_condition;
        public static final int activity_bind_phone;
        public static final int activity_change_phone;
        public static final int activity_feedback;
        public static final int activity_interview_record;
        public static final int activity_jobs_add_certificate;
        public static final int activity_jobs_add_education;
        public static final int activity_jobs_add_experience;
        public static final int activity_jobs_add_interests_specialties;
        public static final int activity_jobs_add_project_experiences;
        public static final int activity_jobs_add_skill_level;
        public static final int activity_jobs_add_works_show;
        public static final int activity_jobs_edit_info;
        public static final int activity_jobs_evaluate;
        public static final int activity_jobs_message;
        public static final int activity_jobs_wanted_edit;
        public static final int activity_login;
        public static final int activity_my_collection;
        public static final int activity_my_comments;
        public static final int activity_my_job_resume;
        public static final int activity_my_sign_up;
        public static final int activity_new_history;
        /**
         * Inline at 2131558462. It lies between the blank activity_new_history (2131558460) and
         * activity_platform_bind_account (2131558463).
         */
        public static final int activity_personal_center = 2131558462;
        public static final int activity_platform_bind_account;
        public static final int activity_preach_list;
        public static final int activity_reset_pwd;
        public static final int activity_reset_pwd_re;
        public static final int activity_resume_setting;
        public static final int activity_setting;
        public static final int activity_shield_company;
        public static final int activity_user_info_edt;
        public static final int activity_version;
        /**
         * As a layout id certificate_item is 2131558485, while ViewIds.certificate_item is
         * 2131362080. Several item names (education_item, experience_item, skill_level_item and
         * others) are likewise shared between the two groups with different numbers.
         */
        public static final int certificate_item;
        public static final int certificate_title_item;
        public static final int city_picker_view;
        public static final int clear_catch_item;
        public static final int education_item;
        public static final int education_title_item;
        public static final int empty_item;
        public static final int experience_item;
        public static final int experience_title_item;
        public static final int fragment_pc;
        public static final int item_career_collection;
        public static final int item_career_comment;
        public static final int job_evaluate_item;
        public static final int job_my_info_item;
        public static final int job_read_history_fragment;
        /**
         * job_resume_common_bottom (2131558614) and job_resume_common_save_bottom (2131558615) are
         * consecutive inline constants.
         */
        public static final int job_resume_common_bottom = 2131558614;
        public static final int job_resume_common_save_bottom = 2131558615;
        public static final int job_wanted_item;
        public static final int jobs_add_works_show_image_item;
        public static final int jobs_interests_item;
        public static final int jobs_message_fragment;
        public static final int jobs_message_top_item;
        public static final int jobs_time_picker;
        public static final int jobs_time_ym_picker;
        public static final int jobs_toast;
        public static final int jobs_up_image_item;
        public static final int jw_fragment_common_ptrloadmorerecyclerview;
        public static final int login_toast;
        public static final int message_list_fragment;
        public static final int message_list_item;
        public static final int message_page_fragment;
        public static final int message_page_title_view;
        public static final int my_signup_item;
        public static final int preach_item;
        public static final int project_excepertise_item;
        public static final int project_title_item;
        public static final int resume_annex_activity;
        public static final int resume_annex_dialog;
        public static final int resume_annex_item;
        public static final int shield_company_item;
        public static final int shield_search_item;
        public static final int shield_search_pop;
        public static final int show_works_item;
        public static final int show_works_title_item;
        public static final int single_select_picker;
        public static final int skill_level_item;
        public static final int skill_level_title_item;
        /**
         * Inline at 2131558788, between skill_level_title_item (2131558776) and user_tab_item
         * (2131558802).
         */
        public static final int ui_padding_left_divider_line = 2131558788;
        public static final int user_tab_item;

        static {
            activity_account_bind_condition = 2131558428;
            activity_bind_phone = 2131558431;
            activity_change_phone = 2131558432;
            activity_feedback = 2131558435;
            activity_interview_record = 2131558438;
            activity_jobs_add_certificate = 2131558443;
            activity_jobs_add_education = 2131558444;
            activity_jobs_add_experience = 2131558445;
            activity_jobs_add_interests_specialties = 2131558446;
            activity_jobs_add_project_experiences = 2131558447;
            activity_jobs_add_skill_level = 2131558448;
            activity_jobs_add_works_show = 2131558449;
            activity_jobs_edit_info = 2131558450;
            activity_jobs_evaluate = 2131558451;
            activity_jobs_message = 2131558452;
            activity_jobs_wanted_edit = 2131558453;
            activity_login = 2131558454;
            activity_my_collection = 2131558456;
            activity_my_comments = 2131558457;
            activity_my_job_resume = 2131558458;
            activity_my_sign_up = 2131558459;
            activity_new_history = 2131558460;
            activity_platform_bind_account = 2131558463;
            activity_preach_list = 2131558464;
            activity_reset_pwd = 2131558465;
            activity_reset_pwd_re = 2131558466;
            activity_resume_setting = 2131558467;
            activity_setting = 2131558473;
            activity_shield_company = 2131558474;
            activity_user_info_edt = 2131558476;
            activity_version = 2131558477;
            certificate_item = 2131558485;
            certificate_title_item = 2131558486;
            city_picker_view = 2131558487;
            clear_catch_item = 2131558489;
            education_item = 2131558554;
            education_title_item = 2131558555;
            empty_item = 2131558556;
            experience_item = 2131558568;
            experience_title_item = 2131558569;
            fragment_pc = 2131558584;
            item_career_collection = 2131558592;
            item_career_comment = 2131558593;
            job_evaluate_item = 2131558607;
            job_my_info_item = 2131558612;
            job_read_history_fragment = 2131558613;
            job_wanted_item = 2131558619;
            jobs_add_works_show_image_item = 2131558620;
            jobs_interests_item = 2131558621;
            jobs_message_fragment = 2131558622;
            jobs_message_top_item = 2131558623;
            jobs_time_picker = 2131558624;
            jobs_time_ym_picker = 2131558625;
            jobs_toast = 2131558626;
            jobs_up_image_item = 2131558627;
            jw_fragment_common_ptrloadmorerecyclerview = 2131558630;
            login_toast = 2131558638;
            message_list_fragment = 2131558657;
            message_list_item = 2131558658;
            message_page_fragment = 2131558659;
            message_page_title_view = 2131558660;
            my_signup_item = 2131558691;
            preach_item = 2131558711;
            project_excepertise_item = 2131558713;
            project_title_item = 2131558714;
            resume_annex_activity = 2131558746;
            resume_annex_dialog = 2131558747;
            resume_annex_item = 2131558748;
            shield_company_item = 2131558769;
            shield_search_item = 2131558770;
            shield_search_pop = 2131558771;
            show_works_item = 2131558772;
            show_works_title_item = 2131558773;
            single_select_picker = 2131558774;
            skill_level_item = 2131558775;
            skill_level_title_item = 2131558776;
            // user_tab_item becomes 2131558802, the highest layout id here.
            user_tab_item = 2131558802;
        }
    }

    /**
     * Animation ids. The one field is blank, so there is no compile-time constant animation id.
     * The first read of anim_bigger, through AnimIds or anim, runs the static block below.
     */
    public static class AnimIds {
        public static final int anim_bigger;

        static {
            // anim_bigger is 2130771980, assigned when AnimIds is initialized.
            anim_bigger = 2130771980;
        }
    }

    // The nested names that callers use for the classes above.
    public static class DrawableRes extends DrawableIds {
    }

    /**
     * Adds nothing to ViewIds. A read of IdRes.title resolves to the field declared in ViewIds,
     * and Java initializes ViewIds for it, not IdRes.
     */
    public static class IdRes extends ViewIds {
    }

    /**
     * Alias for LayoutIds, so LayoutRes.activity_login and LayoutIds.activity_login yield the same
     * 2131558454.
     */
    public static class LayoutRes extends LayoutIds {
    }

    /**
     * Lowercase alias for AnimIds, so anim.anim_bigger reads the same single field and initializes
     * AnimIds.
     */
    public static class anim extends AnimIds {
    }

    /**
     * Alias for ColorIds. color.white is the same inline 2131100719 as ColorIds.white.
     */
    public static class color extends ColorIds {
    }

    /**
     * A second alias of DrawableIds alongside DrawableRes. Both give identical values.
     */
    public static class drawable extends DrawableIds {
    }

    /**
     * Second alias of ViewIds besides IdRes. A switch written against id.* faces the same
     * constant-label limits as one written against ViewIds.
     */
    public static class id extends ViewIds {
    }

    /**
     * Alias for LayoutIds, with the same four inline constants and the same static-block fields.
     */
    public static class layout extends LayoutIds {
    }

    /**
     * Alias for StringIds. StyleIds and DimenIds have no counterpart because they are final, and a
     * class extending them would not compile.
     */
    public static class string extends StringIds {
    }
}
