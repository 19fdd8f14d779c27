/*
 * Holds the integer resource ids that the app's code uses to name its animations, arrays,
 * attributes, colors, dimensions, drawables, view ids, layouts, mipmaps, raw files, strings and
 * styles, with one nested class per kind. Nearly every field is a literal static final int, so
 * javac copies its value into each caller when the caller is compiled, and reading such a field
 * never runs any code in this file. R_StyleableRes is the exception: its attribute arrays are
 * assigned in a static initializer, and the ui_ptr and ui_radio_item entries take their values
 * from R.styleable. The subclasses at the end add no behaviour, apart from one extra layout field.
 * They give the same inherited constants further names, so two spellings of a field always yield
 * one value.
 */
package unnamed;

/**
 * The class is only a namespace: it has no instance state and no methods, and every member is a
 * static nested class, so callers write AppResources.Kind.name without creating anything. For a
 * lookup to find the intended resource, each value must equal that resource's id in the packaged
 * resource table. Because the literal fields are compile-time constants, a changed value here
 * reaches an already compiled caller only after that caller is rebuilt.
 */
public final class AppResources {

    /**
     * Ten animation ids, 2130772029 through 2130772038, rising by one in declaration order. The
     * class is final, so no subclass can alias it, and none of the alias classes below points
     * here; callers must name R_AnimRes itself.
     */
    public static final class R_AnimRes {
        public static final int tanghy_view_cascade_dialog_in_anim=2130772029; //R_anim
        public static final int tanghy_view_cascade_dialog_out_anim=2130772030; //R_anim
        public static final int ui_bottom_dialog_enter_anim=2130772031; //R_anim
        public static final int ui_bottom_dialog_exit_anim=2130772032; //R_anim
        public static final int ui_dialog_enter_anim=2130772033; //R_anim
        public static final int ui_dialog_exit_anim=2130772034; //R_anim
        public static final int ui_slide_back=2130772035; //R_anim
        public static final int ui_slide_close=2130772036; //R_anim
        public static final int ui_slide_in=2130772037; //R_anim
        public static final int ui_slide_out=2130772038; //R_anim
    }

    /**
     * Holds one array resource id. The class is not final, and SideBarRes extends it, so
     * quickSideBarLetters resolves to 2130903042 under both class names.
     */
    public static class R_ArrayRes {
        public static final int quickSideBarLetters=2130903042; //R_array
    }

    /**
     * These attribute ids are the values that the literal styleable arrays list. Declaration order
     * does not follow the numbers: the ui_ label and title entries (2130969947 to 2130969961) sit
     * between linePadding (2130969278) and lineStyle (2130969280). Java ignores the order of
     * constant declarations. What matters is that each value equals the element at the matching
     * position of its styleable array.
     */
    public static final class R_AttrRes {
        /**
         * Element 0 of the TimelineView array in R_StyleableRes holds this value, 2130969007,
         * which is why TimelineView_endLineColor is 0.
         */
        public static final int endLineColor=2130969007; //R_attr
        public static final int lineOrientation=2130969277; //R_attr
        public static final int linePadding=2130969278; //R_attr
        /**
         * This and the following ui_ label and title ids, and ui_content_bkg further down, appear
         * in none of the literal arrays in R_StyleableRes. The ui_ptr and ui_radio_item arrays
         * come from R.styleable, so these numbers are not used to build them.
         */
        public static final int ui_empty_layout=2130969947; //R_attr
        public static final int ui_footer_layout=2130969948; //R_attr
        public static final int ui_ic_bkg=2130969949; //R_attr
        public static final int ui_ic_height=2130969950; //R_attr
        public static final int ui_ic_width=2130969951; //R_attr
        public static final int ui_label_bkg=2130969952; //R_attr
        public static final int ui_label_color=2130969953; //R_attr
        public static final int ui_label_height=2130969954; //R_attr
        public static final int ui_label_leftmargin=2130969955; //R_attr
        public static final int ui_label_size=2130969956; //R_attr
        public static final int ui_label_topmargin=2130969957; //R_attr
        public static final int ui_label_visiable=2130969958; //R_attr
        public static final int ui_title_color=2130969959; //R_attr
        public static final int ui_title_size=2130969960; //R_attr
        public static final int ui_title_text=2130969961; //R_attr
        /**
         * Element 3 of TimelineView is 2130969280, matching TimelineView_lineStyle = 3. The three
         * line-style ids that follow take positions 4 to 6 in the same order.
         */
        public static final int lineStyle=2130969280; //R_attr
        public static final int lineStyleDashGap=2130969281; //R_attr
        public static final int lineStyleDashLength=2130969282; //R_attr
        public static final int lineWidth=2130969283; //R_attr
        public static final int marker=2130969326; //R_attr
        public static final int markerInCenter=2130969327; //R_attr
        public static final int markerPaddingBottom=2130969328; //R_attr
        public static final int markerPaddingLeft=2130969329; //R_attr
        public static final int markerPaddingRight=2130969330; //R_attr
        public static final int markerPaddingTop=2130969331; //R_attr
        public static final int markerSize=2130969332; //R_attr
        /**
         * Sole element of the MaxHeightNestedScrollView array, so its index constant,
         * MaxHeightNestedScrollView_maxHeight, is 0.
         */
        public static final int maxHeight=2130969380; //R_attr
        /**
         * The riv_ ids run from 2130969596 to 2130969603 with no gap and fill RoundImageView in
         * this order. A riv_ attribute's styleable index is therefore its value minus 2130969596:
         * riv_radius, 2130969600, sits at index 4, the value of RoundImageView_riv_radius.
         */
        public static final int riv_borderColor=2130969596; //R_attr
        public static final int riv_borderWidth=2130969597; //R_attr
        public static final int riv_bottomLeft_radius=2130969598; //R_attr
        public static final int riv_bottomRight_radius=2130969599; //R_attr
        public static final int riv_radius=2130969600; //R_attr
        public static final int riv_roundAsCircle=2130969601; //R_attr
        public static final int riv_topLeft_radius=2130969602; //R_attr
        public static final int riv_topRight_radius=2130969603; //R_attr
        /**
         * At 2130969713 this is the largest TimelineView value, and it closes that array at
         * position 14. It is far above the other timeline ids, so its index comes from its place
         * in the array and not from arithmetic on its neighbours.
         */
        public static final int startLineColor=2130969713; //R_attr
        /**
         * The three ui_border_ ids, 2130969923 to 2130969925, make up ui_CircleImageView in this
         * order, giving indices 0, 1 and 2 for color, overlay and width.
         */
        public static final int ui_border_color=2130969923; //R_attr
        public static final int ui_border_overlay=2130969924; //R_attr
        public static final int ui_border_width=2130969925; //R_attr
        /**
         * 2130969926 is one below the first ui_cpv_ id but is not part of ui_CircleProgressView.
         * Its styleable index, ui_ptr_ui_content_bkg, comes from R.styleable instead.
         */
        public static final int ui_content_bkg=2130969926; //R_attr
        /**
         * The ui_cpv_ ids run from 2130969927 to 2130969946, twenty values in a row that fill
         * ui_CircleProgressView in order. For example, ui_cpv_progressStyle, 2130969937, sits at
         * 2130969937 − 2130969927 = 10, the value of ui_CircleProgressView_ui_cpv_progressStyle.
         */
        public static final int ui_cpv_innerBackgroundColor=2130969927; //R_attr
        public static final int ui_cpv_innerPadding=2130969928; //R_attr
        public static final int ui_cpv_innerProgressColor=2130969929; //R_attr
        public static final int ui_cpv_outerColor=2130969930; //R_attr
        public static final int ui_cpv_outerSize=2130969931; //R_attr
        public static final int ui_cpv_progressNormalColor=2130969932; //R_attr
        public static final int ui_cpv_progressNormalSize=2130969933; //R_attr
        public static final int ui_cpv_progressReachColor=2130969934; //R_attr
        public static final int ui_cpv_progressReachSize=2130969935; //R_attr
        public static final int ui_cpv_progressStartArc=2130969936; //R_attr
        public static final int ui_cpv_progressStyle=2130969937; //R_attr
        public static final int ui_cpv_progressTextColor=2130969938; //R_attr
        public static final int ui_cpv_progressTextOffset=2130969939; //R_attr
        public static final int ui_cpv_progressTextPrefix=2130969940; //R_attr
        public static final int ui_cpv_progressTextSize=2130969941; //R_attr
        public static final int ui_cpv_progressTextSkewX=2130969942; //R_attr
        public static final int ui_cpv_progressTextSuffix=2130969943; //R_attr
        public static final int ui_cpv_progressTextVisible=2130969944; //R_attr
        public static final int ui_cpv_radius=2130969945; //R_attr
        public static final int ui_cpv_reachCapRound=2130969946; //R_attr
    }

    /**
     * Color ids. The values are not contiguous: after_calendar_bg_color is 2131099675 and
     * already_like_text_color is 2131099676, but apply_back_already_color jumps to 2131099679. No
     * id can therefore be worked out from a neighbour's. Color, ColorRes and color all extend this
     * class, so a field added here is reachable under four class names with one value.
     */
    public static class R_ColorRes {
		public static final int after_calendar_bg_color=2131099675;
		public static final int already_like_text_color=2131099676;
		public static final int apply_back_already_color=2131099679;
		public static final int apply_back_color=2131099680;
		public static final int article_like_text_color=2131099681;
		public static final int attention_area_color=2131099682;
		public static final int attention_select_true=2131099683;
		public static final int audio_class_top_all_end_color=2131099684;
		public static final int audio_class_top_all_start_color=2131099685;
		public static final int audio_class_top_bg_end_color=2131099686;
		public static final int audio_class_top_bg_start_color=2131099687;
		public static final int base_article_title_text_color=2131099692;
		public static final int base_author_text_color=2131099693;
		public static final int base_change_bg_color=2131099694;
		public static final int base_change_mian_bg_color=2131099695;
		public static final int base_dialog_bg_color=2131099696;
		public static final int base_dialog_text_color=2131099697;
		public static final int base_dialog_text_color_cancel=2131099698;
		public static final int base_dialog_text_color_sex=2131099699;
		public static final int base_dialog_text_color_sure=2131099700;
		public static final int base_division_line_color=2131099701;
		public static final int base_input_bg_color=2131099702;
		public static final int base_main_bg_color=2131099703;
		public static final int base_main_blue_text_color=2131099704;
		public static final int base_main_body_text_color=2131099705;
		public static final int base_main_reverse_bg_color=2131099706;
		public static final int base_markedness_title_text_color=2131099707;
		public static final int base_minor_bg_color=2131099708;
		public static final int base_minor_body_text_color=2131099709;
		public static final int base_minor_reverse_bg_color=2131099710;
		public static final int base_other_bg_color=2131099711;
		public static final int base_screen_bg_color=2131099712;
		public static final int binding_text_phone_color=2131099713;
		/**
		 * black (2131099714) and black_color (2131099728) are separate entries, as are white
		 * (2131100719) and white_color (2131100726). Swapping one for the other makes the lookup
		 * resolve a different color resource.
		 */
		public static final int black=2131099714;
		public static final int black_111111=2131099715;
		public static final int black_132234=2131099716;
		public static final int black_262626=2131099717;
		public static final int black_333333=2131099718;
		public static final int black_3f4042=2131099719;
		public static final int black_454545=2131099720;
		public static final int black_4d030303=2131099721;
		public static final int black_545454=2131099722;
		public static final int black_60564c=2131099723;
		public static final int black_78889e=2131099724;
		public static final int black_80132234=2131099725;
		public static final int black_8d939a=2131099726;
		public static final int black_color=2131099728;
		public static final int black_ffeeeeee=2131099729;
		public static final int black_icicic=2131099730;
		public static final int blue_0077ff=2131099731;
		public static final int blue_0077ff_10=2131099732;
		public static final int blue_1a0077ff=2131099733;
		public static final int blue_2974BA=2131099734;
		public static final int blue_3ea0f5=2131099735;
		public static final int blue_4a90e2=2131099736;
		public static final int blue_53acde=2131099737;
		public static final int blue_58708e=2131099738;
		public static final int blue_76a3dc=2131099739;
		public static final int blue_e3edfd=2131099740;
		public static final int card_minor__bg_color=2131099750;
		public static final int career_already_text_color=2131099755;
		public static final int career_edit_color=2131099756;
		public static final int career_item_color=2131099757;
		public static final int career_text_color=2131099758;
		public static final int career_text_count_color=2131099759;
		public static final int channel_unedit_color=2131099760;
		public static final int check_in_bg_color=2131099761;
		public static final int choice_lost_color=2131099762;
		public static final int choice_nor_color=2131099763;
		public static final int chose_product_chaozhi_back_color=2131099764;
		public static final int chose_product_chaozhi_color=2131099765;
		public static final int chose_product_gorden_color=2131099766;
		public static final int chose_product_llshen_back_color=2131099767;
		/**
		 * This field and blue_0077ff differ only in prefix and letter case, but their ids differ:
		 * 2131099788 here against 2131099731. Java names are case-sensitive, so each spelling is
		 * its own constant.
		 */
		public static final int color_0077FF=2131099788;
		public static final int color_132234=2131099789;
		public static final int color_1AAA3C=2131099790;
		public static final int color_2F2F2F=2131099791;
		public static final int color_330077FF=2131099792;
		public static final int color_33FFFFFF=2131099793;
		public static final int color_4850E0=2131099794;
		public static final int color_4D000000=2131099795;
		public static final int color_66000000=2131099796;
		public static final int color_66030303=2131099797;
		public static final int color_80FFFFFF=2131099798;
		public static final int color_999999=2131099799;
		public static final int color_99FFFFFF=2131099800;
		public static final int color_DDDDDD=2131099801;
		public static final int color_DFAD56=2131099802;
		public static final int color_E48C2D=2131099803;
		public static final int color_E53635=2131099804;
		public static final int color_EEF9F1=2131099805;
		public static final int color_FE5454=2131099806;
		public static final int color_FE9056=2131099807;
		public static final int color_FF1935=2131099808;
		public static final int color_FF5757=2131099809;
		public static final int color_FFBC61=2131099810;
		public static final int color_FFE9C7=2131099811;
		public static final int color_FFF5F5=2131099812;
		public static final int color_ffffe565=2131099813;
		public static final int comment_division_line_color=2131099814;
		public static final int comment_search_content=2131099815;
		public static final int comment_search_title=2131099816;
		public static final int comment_switch_bg_color_nor=2131099817;
		public static final int comment_switch_rec_color_nor=2131099818;
		public static final int comment_switch_text_color=2131099819;
		public static final int conven_intel_line_color=2131099820;
		public static final int conven_top_tab_bule_text_color=2131099821;
		public static final int conven_top_tab_color=2131099822;
		public static final int conven_top_tab_color_check=2131099823;
		public static final int current_calendar_bg_color=2131099828;
		public static final int dark_gray_323d49=2131099829;
		public static final int dia_customer_edit_color=2131099868;
		public static final int dialog_career_bg_clolr=2131099869;
		public static final int dialog_lable_bg_clolr=2131099870;
		public static final int dialog_success_bg_clolr=2131099871;
		public static final int gray_555555=2131099888;
		public static final int gray_585858=2131099889;
		public static final int gray_59626d=2131099890;
		public static final int gray_666666=2131099891;
		public static final int gray_777=2131099892;
		public static final int gray_7a8fac=2131099893;
		public static final int gray_7b90ac=2131099894;
		public static final int gray_8699b3=2131099895;
		public static final int gray_87909c=2131099896;
		public static final int gray_888888=2131099897;
		public static final int gray_8899b5=2131099898;
		public static final int gray_8f8f8f=2131099899;
		public static final int gray_91b4de=2131099900;
		public static final int gray_979797=2131099901;
		public static final int gray_999999=2131099902;
		public static final int gray_9c9c9c=2131099903;
		public static final int gray_aebace=2131099904;
		public static final int gray_c7c7c7=2131099905;
		public static final int gray_cccccc=2131099906;
		public static final int gray_dddddd=2131099907;
		public static final int gray_e4e4e4=2131099908;
		public static final int gray_eeeeee=2131099909;
		public static final int gray_f3f9ff=2131099910;
		public static final int gray_f5f6f6=2131099911;
		public static final int gray_f5f6f9=2131099912;
		public static final int gray_f6f6f8=2131099913;
		public static final int gray_f6f8fc=2131099914;
		public static final int gray_f7f7f7=2131099915;
		public static final int gray_f8f8f8=2131099916;
		public static final int gray_fff0f5ff=2131099917;
		public static final int gray_fff7f9fc=2131099918;
		public static final int green_15A166=2131099919;
		public static final int green_3f9737=2131099920;
		public static final int green_5fae46=2131099921;
		public static final int home_modle_start_bg_color=2131099924;
		public static final int home_scoller_bar_color=2131099925;
		public static final int home_scoller_bg_color=2131099926;
		public static final int home_top_bg_end_color=2131099927;
		public static final int home_top_bg_start_color=2131099928;
		public static final int home_video_tag_bg_color=2131099929;
		public static final int invest_content_phone_text_color=2131099930;
		public static final int invest_content_text_color=2131099931;
		public static final int renrarel_not_vip_text_color=2131099932;
		public static final int renrarel_vip_text_color=2131099933;
		public static final int job_comment_division_line_color=2131099934;
		public static final int job_content_count_color=2131099935;
		public static final int job_content_pub_color=2131099936;
		public static final int job_division_line_color=2131099937;
		public static final int job_more_text_color=2131099938;
		public static final int job_search_edit_color=2131099939;
		public static final int job_search_edu_back_color=2131099940;
		public static final int job_search_line_color=2131099941;
		public static final int job_search_view_back_color=2131099942;
		public static final int jobs_city_select_color=2131099943;
		public static final int jobs_hint_text_color=2131099950;
		public static final int jobs_logo_back_color=2131099951;
		public static final int jobs_more_shawdow_color=2131099952;
		public static final int jobs_search_letter_color=2131099955;
		public static final int jwei_index_top_color=2131099957;
		public static final int jwei_stock_line_color=2131099958;
		public static final int lable_unclickable_color=2131099959;
		public static final int loading_more_bg_color=2131099960;
		public static final int login_code_load_text_color=2131099961;
		public static final int login_code_text_color=2131099962;
		public static final int login_dialog_know_back_color=2131099963;
		public static final int login_dialog_text_color=2131099964;
		public static final int login_forget_color=2131099965;
		public static final int login_line_color=2131099966;
		public static final int login_tip_body_text_color=2131099967;
		public static final int login_way_color=2131099968;
		/**
		 * The numbering jumps here from 2131099968 (login_way_color) to 2131100400, the largest
		 * step in this class. Every field after this one has a value of 2131100400 or more.
		 */
		public static final int media_bottom_bg_color=2131100400;
		public static final int media_dia_line_color=2131100401;
		public static final int media_dialog_top_bg_color=2131100402;
		public static final int media_item_bg_color=2131100403;
		public static final int media_key_listing_bg=2131100404;
		public static final int media_list_bg_color=2131100405;
		public static final int media_list_bottom_lable_text_color=2131100406;
		public static final int media_list_dialog_bg_color=2131100407;
		public static final int media_list_top_text_color=2131100408;
		public static final int media_state_name_masking_end_color=2131100409;
		public static final int media_state_name_masking_start_color=2131100410;
		public static final int media_state_top_color=2131100411;
		public static final int medio_text_back_color=2131100412;
		public static final int meeting_item_tag_text_color=2131100413;
		public static final int meeting_list_item_stroke_color=2131100414;
		public static final int meeting_signup_add_layout_bgcolor=2131100415;
		public static final int meeting_signup_additem_line_color=2131100416;
		public static final int meeting_signup_bord_color=2131100417;
		public static final int meeting_signup_input_count_color=2131100418;
		public static final int meeting_signup_input_text_color=2131100419;
		public static final int meeting_signup_not_additem_text_color=2131100420;
		public static final int meeting_signup_select_color=2131100421;
		public static final int meeting_signup_select_hint_color=2131100422;
		public static final int meeting_signup_text_color=2131100423;
		public static final int meeting_signup_text_hint_color=2131100424;
		public static final int meeting_tag_unselect_color=2131100425;
		public static final int meeting_top_type_text_color=2131100426;
		public static final int meida_item_line=2131100427;
		public static final int meida_more_text_color=2131100428;
		public static final int metting_draft_button_bg_color=2131100429;
		public static final int metting_draft_button_text_color=2131100430;
		public static final int metting_filtrate_false_bg_color=2131100431;
		public static final int metting_filtrate_false_text_color=2131100432;
		public static final int metting_filtrate_true_bg_color=2131100433;
		public static final int metting_share_top_bg_color=2131100434;
		public static final int metting_vip_text_color=2131100435;
		public static final int mounth_bg_color=2131100436;
		public static final int my_attention_auth_bg_color=2131100492;
		public static final int my_attention_auth_text_color=2131100493;
		public static final int my_attention_text_color=2131100494;
		public static final int my_collection_line_color=2131100495;
		public static final int my_login_reed_color=2131100496;
		public static final int my_order_back_color=2131100497;
		public static final int my_order_count_color=2131100498;
		public static final int my_order_second_text_color=2131100499;
		public static final int my_order_state_color=2131100500;
		public static final int my_publish_tab_color=2131100501;
		public static final int my_publish_tab_color_sel=2131100502;
		public static final int my_recommend_color_nor=2131100503;
		public static final int my_recommend_color_sel=2131100504;
		public static final int new_power_radio_color=2131100505;
		public static final int newpower_copy_text_color=2131100506;
		public static final int not_ticket_checking_button_bg=2131100507;
		public static final int notedit_meeting_signup_bord_color=2131100508;
		public static final int notedit_meeting_signup_text_color=2131100509;
		public static final int orange_E48C2D=2131100513;
		public static final int orange_EDC69D=2131100514;
		public static final int orange_F5A623=2131100515;
		public static final int orange_F96A34=2131100516;
		public static final int orange_FF9901=2131100517;
		public static final int orange_FFE9C7=2131100518;
		public static final int orange_f76d2b=2131100519;
		public static final int order_tab_list_text_color=2131100520;
		public static final int order_tab_list_text_color_por=2131100521;
		public static final int page_no_select_text_color=2131100522;
		public static final int page_select_text_color=2131100523;
		public static final int past_calendar_bg_color=2131100524;
		public static final int pay_live_meeting_notstart_bg=2131100525;
		public static final int pay_live_meeting_play_bg=2131100526;
		public static final int pay_live_meeting_prepare_bg=2131100527;
		public static final int pay_live_meeting_reminisce_bg=2131100528;
		public static final int pay_live_meeting_tag_play_end_bg=2131100529;
		public static final int pay_live_meeting_tag_play_start_bg=2131100530;
		public static final int pay_live_meeting_tag_prepare_end_bg=2131100531;
		public static final int pay_live_meeting_tag_prepare_start_bg=2131100532;
		public static final int pay_outdate_color=2131100533;
		public static final int pay_radio_color=2131100534;
		public static final int peson_item_bg_color=2131100539;
		public static final int peson_item_line_bg_color=2131100540;
		public static final int pull_refresh_tip_bg_color=2131100593;
		public static final int purple_200=2131100594;
		public static final int purple_500=2131100595;
		public static final int purple_6d83cf=2131100596;
		public static final int purple_700=2131100597;
		public static final int receipt_cancel_stock_textcolor=2131100598;
		public static final int receipt_commontip_textcolor=2131100599;
		public static final int receipt_item_sto=2131100600;
		public static final int receipt_title_textcolor=2131100601;
		public static final int receipt_uncheck_textcolor=2131100602;
		public static final int recommend_item_tag_color=2131100603;
		public static final int red=2131100604;
		public static final int red_33eb4848=2131100605;
		public static final int red_72b1ff=2131100606;
		public static final int red_e6645f=2131100607;
		public static final int red_eb4848=2131100608;
		public static final int red_f24038=2131100609;
		public static final int red_f63d47=2131100610;
		public static final int red_ff4444=2131100611;
		public static final int red_ffe5e=2131100612;
		public static final int red_hint_text_color=2131100613;
		public static final int redff5757=2131100614;
		public static final int reset_text_color=2131100615;
		public static final int screen_back_color=2131100618;
		public static final int screen_bg_change_color=2131100619;
		public static final int search_artical_line_color=2131100620;
		public static final int search_back_color=2131100621;
		public static final int search_back_text_color=2131100622;
		public static final int search_conven_complete_color=2131100623;
		public static final int search_conven_complete_text_color=2131100624;
		public static final int search_conven_progress_back_color=2131100625;
		public static final int search_conven_stoke_color=2131100626;
		public static final int search_dero_culum_back_color=2131100627;
		public static final int search_hot_line_color=2131100628;
		public static final int service_back_color=2131100633;
		public static final int set_and_media_top_tab_normal=2131100634;
		public static final int set_and_media_top_tab_select=2131100635;
		public static final int sign_up_bottom_color=2131100636;
		public static final int sign_up_button_bg_color=2131100637;
		public static final int sign_up_content_text_color=2131100638;
		public static final int sign_up_edit_bord_color=2131100639;
		public static final int sign_up_edit_hint_color=2131100640;
		public static final int sign_up_finish_text_color=2131100641;
		public static final int sign_up_line_color=2131100642;
		public static final int sign_up_secondary_text_color=2131100643;
		public static final int sign_up_success_text_color=2131100644;
		public static final int sign_up_top_line_color=2131100645;
		public static final int stock_already_color=2131100646;
		public static final int stock_concept_normal=2131100647;
		public static final int stock_detill_baseline_color=2131100648;
		public static final int stock_index_down_bg_color=2131100649;
		public static final int stock_index_up_bg_color=2131100650;
		public static final int stock_noselect_button_color=2131100651;
		public static final int stock_press_color=2131100652;
		public static final int stock_report_line_color=2131100653;
		public static final int stock_segmentation_bg_color=2131100654;
		public static final int stock_select_button_color=2131100655;
		public static final int stock_time_line_noselect_color=2131100656;
		public static final int stock_time_line_select_color=2131100657;
		public static final int tab_select_false=2131100665;
		public static final int tab_select_true=2131100666;
		public static final int teal_200=2131100667;
		public static final int teal_700=2131100668;
		public static final int text_color_textsize=2131100669;
		public static final int ticket_check_close_bg_color=2131100670;
		public static final int ticket_check_close_text_color=2131100671;
		/**
		 * The transparent_ suffixed entries (2131100675 to 2131100679) are consecutive and
		 * distinct from transparent itself (2131100674). Each suffix names its own resource, not a
		 * variant derived from the base id.
		 */
		public static final int transparent=2131100674;
		public static final int transparent_10=2131100675;
		public static final int transparent_50=2131100676;
		public static final int transparent_60=2131100677;
		public static final int transparent_70=2131100678;
		public static final int transparent_90=2131100679;
		public static final int ui_black_000=2131100680;
		public static final int ui_black_132234=2131100681;
		public static final int ui_black_333=2131100682;
		public static final int ui_black_alph80=2131100683;
		public static final int ui_gray_666666=2131100684;
		public static final int ui_gray_808080=2131100685;
		public static final int ui_gray_999999=2131100686;
		public static final int ui_special_endcolor=2131100687;
		public static final int ui_special_starcolor=2131100688;
		public static final int ui_white=2131100689;
		public static final int ui_white_e6e6e6=2131100690;
		public static final int ui_white_e9e9e9=2131100691;
		public static final int ui_white_f0f0f0=2131100692;
		public static final int ui_white_f6f6f6=2131100693;
		public static final int user_edit_text_color=2131100694;
		public static final int video_item_bottom_text_color=2131100695;
		public static final int video_list_top_back_color=2131100696;
		public static final int video_notice_bg_color=2131100697;
		public static final int video_pay_button_text_color=2131100698;
		public static final int video_pay_point_view_color=2131100699;
		public static final int video_pay_top_select_top_color=2131100700;
		public static final int video_pay_top_select_top_stroke_color=2131100701;
		public static final int video_pay_top_text_color=2131100702;
		public static final int video_pop_item_false_bg_color=2131100703;
		public static final int video_pop_item_false_stroke_color=2131100704;
		public static final int video_pop_item_false_text_color=2131100705;
		public static final int video_pop_item_true_bg_color=2131100706;
		public static final int video_pop_item_true_stroke_color=2131100707;
		public static final int video_pop_item_true_text_color=2131100708;
		public static final int video_review_content_text_color=2131100709;
		public static final int video_tag_bg_color=2131100710;
		public static final int video_tag_text_color=2131100711;
		public static final int video_user_layout_bg_color=2131100712;
		public static final int vip_dia_privicy_back=2131100713;
		public static final int vip_service_mid_text_color=2131100714;
		public static final int vip_service_text_color=2131100715;
		public static final int vip_tag_text_bg_color=2131100716;
		public static final int vip_tag_text_color=2131100717;
		public static final int vip_top_column_text_color=2131100718;
		public static final int white=2131100719;
		public static final int white_75=2131100720;
		public static final int white_9c9c9c=2131100721;
		public static final int white_F7F9FC=2131100722;
		public static final int white_a8a8a8=2131100723;
		public static final int white_aaaaaa=2131100724;
		public static final int white_b8b8b8=2131100725;
		public static final int white_color=2131100726;
		public static final int white_efefef=2131100727;
		public static final int white_f2f5fa=2131100728;
		public static final int white_f3f3f3=2131100729;
		public static final int white_f4f4f4=2131100730;
		public static final int white_f5f5f7=2131100731;
		public static final int white_fff9fcff=2131100732;
		public static final int white_gray_a1a1a1=2131100733;
		public static final int zixun_alph_back=2131100734;
    }

    /**
     * Dimension ids, aliased only by DimenRes. ui_ts0 to ui_ts7 are consecutive, from 2131165855
     * to 2131165862. Any offset from ui_ts0 stays inside that block only for offsets 0 to 7.
     */
    public static class R_DimenRes {
        public static final int news_read_size=2131165824; //R_dimen
        public static final int news_title_size=2131165825; //R_dimen
        public static final int sp13=2131165842; //R_dimen
        public static final int ui_common_header_height=2131165851; //R_dimen
        public static final int ui_common_padding_lr=2131165852; //R_dimen
        public static final int ui_common_padding_tb=2131165853; //R_dimen
        public static final int ui_radiogp_item_def_height=2131165854; //R_dimen
        public static final int ui_ts0=2131165855; //R_dimen
        public static final int ui_ts1=2131165856; //R_dimen
        public static final int ui_ts2=2131165857; //R_dimen
        public static final int ui_ts3=2131165858; //R_dimen
        public static final int ui_ts4=2131165859; //R_dimen
        public static final int ui_ts5=2131165860; //R_dimen
        public static final int ui_ts6=2131165861; //R_dimen
        public static final int ui_ts7=2131165862; //R_dimen
        public static final int video_comment_avatar=2131165863; //R_dimen
    }

    /**
     * Drawable ids, reachable under four class names: this class and its empty subclasses
     * Drawable, DrawableRes and DrawableRes2. For example, AppResources.Drawable.ic_vip and
     * AppResources.DrawableRes2.ic_vip are the same constant, 2131231105.
     */
    public static class R_DrawableRes {
		public static final int alert_dag=2131230835;
		public static final int apply_back=2131230839;
		public static final int apply_back_already=2131230840;
		public static final int base_dialog_radius3_bg=2131230844;
		public static final int bg_0077ff_radius2=2131230846;
		public static final int bg_0077ff_radius28=2131230847;
		public static final int bg_0077ff_radius3=2131230848;
		public static final int bg_70white_radius6=2131230852;
		public static final int bg_clear_cache=2131230856;
		public static final int bg_dialog_btr=2131230858;
		public static final int bg_dialog_layout=2131230859;
		public static final int bg_gradient_blue_raduis15=2131230869;
		public static final int bg_search_back=2131230874;
		public static final int bg_setcancel=2131230875;
		public static final int bg_transprent_circle_bead_70=2131230876;
		public static final int bg_white_radius5=2131230878;
		public static final int bg_white_radius8=2131230880;
		public static final int clear_success=2131230897;
		public static final int comment_loadmore_bg=2131230899;
		public static final int common_bkg_white_radius5=2131230900;
		public static final int common_dialog_cancel_bg=2131230901;
		public static final int common_image_delete=2131230902;
		public static final int common_image_up=2131230903;
		public static final int dia_success_bg=2131230940;
		public static final int dialog_back=2131230941;
		public static final int dialog_btr=2131230942;
		public static final int dialog_close=2131230943;
		public static final int dialog_logo=2131230945;
		public static final int e4e4e4_stroke_radius1=2131230949;
		public static final int home_top_left_logo=2131231044;
		public static final int home_top_right_image=2131231045;
		public static final int home_top_right_login_bg=2131231046;
		public static final int home_user_vip_circle=2131231050;
		public static final int home_user_vip_flag=2131231051;
		public static final int ic_banner=2131231056;
		public static final int ic_collected=2131231060;
		public static final int ic_collection=2131231061;
		public static final int ic_comments=2131231063;
		public static final int ic_common_left=2131231064;
		public static final int ic_def=2131231065;
		public static final int ic_delete=2131231066;
		public static final int ic_empty_comment=2131231067;
		public static final int ic_empty_network=2131231068;
		public static final int ic_full_screen=2131231070;
		public static final int ic_link=2131231072;
		public static final int ic_not_interested=2131231082;
		public static final int ic_qq=2131231083;
		public static final int ic_qqspace=2131231085;
		public static final int ic_radio_nor=2131231086;
		public static final int ic_radio_pre=2131231087;
		public static final int ic_share_black=2131231090;
		public static final int ic_shrink=2131231091;
		public static final int ic_sina=2131231092;
		public static final int ic_splash=2131231094;
		public static final int ic_step_on=2131231095;
		public static final int ic_step_pre=2131231096;
		public static final int ic_the_top_nor=2131231099;
		public static final int ic_the_top_pre=2131231100;
		public static final int ic_three_point=2131231101;
		public static final int ic_thumb=2131231102;
		public static final int ic_to_report=2131231103;
		public static final int ic_user_default=2131231104;
		public static final int ic_vip=2131231105;
		public static final int ic_weixin=2131231107;
		public static final int ic_weixin_circle=2131231108;
		public static final int ic_white_arrow_left=2131231109;
		public static final int icon_bee=2131231110;
		public static final int img_check_no=2131231111;
		public static final int img_check_yes=2131231112;
		public static final int job_history_text_bg=2131231120;
		public static final int jobs_toast_error=2131231140;
		public static final int linkin_logo=2131231142;
		public static final int live_state_bg=2131231146;
		public static final int logo_back=2131231151;
		public static final int media_default_icon=2131231171;
		public static final int network_ic_user=2131231220;
		public static final int receit_pop_back=2131231315;
		public static final int receit_pop_top_back=2131231316;
		public static final int release_bind=2131231317;
		public static final int sild_bar_left=2131231352;
		public static final int success_left=2131231355;
		public static final int tanghy_view_cascade_shape_corners=2131231357;
		public static final int ui_bkg_radiogp_label=2131231366;
		public static final int ui_empty_content=2131231367;
		public static final int ui_ic_loading=2131231368;
		public static final int ui_progress_drawable=2131231369;
		public static final int ui_progressbar_img_bkg=2131231370;
		/**
		 * R_LayoutRes also declares ui_ptr_common_empty, as 2131558790. This drawable id is
		 * 2131231371, so the enclosing class, not the field name, decides which resource kind is
		 * looked up.
		 */
		public static final int ui_ptr_common_empty=2131231371;
		public static final int user_default_image=2131231388;
		public static final int vip_phone_top_bg=2131231425;
		public static final int white_gray_color_selector=2131231426;
		public static final int zhuanti_collect_nor=2131231430;
		public static final int zhuanti_collect_pre=2131231431;
		public static final int ziti_back=2131231432;
		public static final int ziti_default_back=2131231433;
		public static final int zixun_close=2131231434;
		public static final int zixun_pyq=2131231435;
		public static final int zixun_qq=2131231436;
		public static final int zixun_seekbar=2131231437;
		public static final int zixun_share_back=2131231438;
		public static final int zixun_sina=2131231439;
		public static final int zixun_url=2131231440;
		public static final int zixun_weixin=2131231441;
    }

    /**
     * View ids. Two pairs differ only by letter case: Normal (2131361801) and normal (2131362809),
     * and recycler_View (2131362963) and recycler_view (2131362964). Each is its own constant, so
     * the spelling must match the one that identifies the intended view.
     */
    public static class R_IdRes {
		public static final int FillInner=2131361797;
		public static final int FillInnerArc=2131361798;
		public static final int Normal=2131361801;
		public static final int add_image_item=2131361933;
		public static final int agreeBtr=2131361980;
		public static final int areaRec=2131362009;
		public static final int auto_tab_layout=2131362023;
		public static final int banner_imageview=2131362030;
		public static final int base_title_view=2131362033;
		public static final int btn_cancel=2131362051;
		public static final int btn_confirm=2131362053;
		public static final int btrRel=2131362058;
		/**
		 * R_StringRes also has a cancel (2131886139). This one, 2131362063, is a view id, and the
		 * two are not interchangeable even though the names match.
		 */
		public static final int cancel=2131362063;
		public static final int cancel_text=2131362067;
		public static final int click_phone_text=2131362117;
		public static final int closeDlg=2131362121;
		public static final int closeImg=2131362122;
		public static final int closeLiner=2131362123;
		public static final int close_pop=2131362125;
		public static final int collectImg=2131362133;
		public static final int common_left_image=2131362137;
		public static final int common_right_image=2131362138;
		public static final int common_right_text=2131362139;
		public static final int common_title_text=2131362140;
		public static final int content=2131362169;
		public static final int content_layout=2131362171;
		public static final int copyLiner=2131362176;
		public static final int ctv_big=2131362185;
		public static final int ctv_small=2131362186;
		public static final int ctv_standard=2131362187;
		public static final int ctv_very_large=2131362188;
		public static final int dash=2131362194;
		public static final int dateText=2131362195;
		public static final int diaArea=2131362224;
		public static final int diaLinear=2131362225;
		public static final int dialog_content=2131362228;
		public static final int disagree=2131362237;
		public static final int empty_layout=2131362329;
		public static final int et_content=2131362345;
		public static final int exposure_layout=2131362420;
		public static final int fl_content=2131362444;
		public static final int form_add_image=2131362449;
		public static final int form_add_text=2131362450;
		public static final int form_delete_image=2131362453;
		public static final int form_select_image=2131362454;
		public static final int fragment=2131362457;
		public static final int goComText=2131362468;
		public static final int horizontal=2131362497;
		public static final int image=2131362521;
		public static final int indicator_container=2131362526;
		public static final int iv_anim=2131362550;
		public static final int iv_collection=2131362553;
		public static final int iv_comments=2131362554;
		public static final int job_type_text=2131362596;
		public static final int jobs_toast_image=2131362601;
		public static final int jobs_toast_text=2131362602;
		public static final int label=2131362608;
		public static final int line=2131362623;
		public static final int line1=2131362624;
		public static final int lineView=2131362627;
		public static final int linkinLiner=2131362634;
		public static final int list=2131362635;
		public static final int ljsq=2131362646;
		public static final int ll_camera=2131362653;
		public static final int ll_cancel=2131362654;
		public static final int ll_complete=2131362657;
		public static final int ll_content=2131362658;
		public static final int ll_gallery=2131362662;
		public static final int ll_header_left=2131362664;
		public static final int ll_header_right=2131362665;
		public static final int ll_refresh=2131362678;
		public static final int llogo=2131362689;
		public static final int loading_progress=2131362693;
		public static final int loading_tip_view=2131362694;
		public static final int logo=2131362698;
		public static final int logoRec=2131362699;
		public static final int makeSure=2131362708;
		public static final int none_view=2131362808;
		public static final int normal=2131362809;
		public static final int pager=2131362841;
		public static final int pb_loading=2131362854;
		public static final int pb_progress=2131362855;
		public static final int pdf_view=2131362856;
		public static final int phone_text=2131362863;
		public static final int photoView=2131362864;
		public static final int pop_bg=2131362872;
		public static final int progressView=2131362902;
		public static final int pyqliner=2131362946;
		public static final int qqLiner=2131362947;
		public static final int reContent=2131362957;
		public static final int recycler_View=2131362963;
		public static final int recycler_view=2131362964;
		public static final int rl_content=2131362993;
		public static final int rl_header_content=2131362994;
		public static final int rootView=2131363000;
		public static final int sb_screen_brightness=2131363029;
		public static final int scroll_view=2131363043;
		public static final int sgsyvp_content=2131363083;
		public static final int side_bar=2131363102;
		public static final int side_bar_tips=2131363103;
		public static final int sinaLiner=2131363114;
		public static final int snap_content=2131363134;
		public static final int sure_text=2131363170;
		public static final int szLiner=2131363176;
		public static final int tipContent=2131363233;
		public static final int title=2131363240;
		public static final int title_container=2131363244;
		public static final int title_view=2131363249;
		/**
		 * Declared after title_view but numbered below it (2131363239 against 2131363249), and one
		 * below title (2131363240). The list is not in numeric order, so look a field up by name,
		 * not by where its value would fall.
		 */
		public static final int tiptitle=2131363239;
		public static final int ttile=2131363275;
		public static final int tv_cancel=2131363282;
		public static final int tv_close=2131363284;
		public static final int tv_complete=2131363285;
		public static final int tv_confirm=2131363286;
		public static final int tv_content=2131363287;
		public static final int tv_download=2131363294;
		public static final int tv_download_percent=2131363295;
		public static final int tv_header_right=2131363304;
		public static final int tv_header_title=2131363305;
		public static final int tv_residue=2131363320;
		public static final int tv_save=2131363321;
		public static final int tv_tip=2131363326;
		public static final int tv_title=2131363327;
		public static final int typeText=2131363334;
		public static final int ui_ctv_icon=2131363335;
		public static final int ui_ctv_title=2131363336;
		public static final int ui_gv_content=2131363337;
		public static final int ui_icon=2131363338;
		public static final int ui_iv_empty=2131363339;
		public static final int ui_ll_lm_footer_content=2131363341;
		public static final int ui_pb_lm_footer=2131363342;
		public static final int ui_ptr_classic_header_rotate_view=2131363343;
		public static final int ui_ptr_classic_header_rotate_view_header_last_update=2131363344;
		public static final int ui_ptr_classic_header_rotate_view_header_text=2131363345;
		public static final int ui_ptr_classic_header_rotate_view_header_title=2131363346;
		public static final int ui_ptr_classic_header_rotate_view_progressbar=2131363347;
		public static final int ui_ptr_frame=2131363348;
		public static final int ui_ptr_rl_content=2131363349;
		public static final int ui_ptr_rl_empty_container=2131363350;
		public static final int ui_ptr_rl_reload_container=2131363351;
		public static final int ui_rcv_content=2131363352;
		public static final int ui_rl_ic=2131363353;
		public static final int ui_tv_content=2131363354;
		public static final int ui_tv_empty=2131363355;
		public static final int ui_tv_label=2131363356;
		public static final int ui_tv_lm_footer_title=2131363357;
		public static final int v_snap_float=2131363393;
		public static final int vertical=2131363395;
		public static final int viewPager=2131363401;
		public static final int web_view=2131363418;
		public static final int wv_content=2131363440;
		public static final int wzLiner=2131363443;
		public static final int xyText=2131363446;
		public static final int ysText=2131363450;
    }

    /**
     * Layout ids. LayoutRes and layout both extend this class, but only layout adds
     * activity_preach_list. That name therefore does not resolve through R_LayoutRes or LayoutRes.
     */
    public static class R_LayoutRes {
		public static final int activity_base_title=2131558430;
		public static final int activity_common_web=2131558434;
		public static final int activity_image_preview=2131558437;
		public static final int activity_p_d_f=2131558461;
		public static final int activity_video_detial=2131558478;
		public static final int al_unbind_item=2131558480;
		public static final int base_common_title=2131558484;
		public static final int comment_item_area=2131558490;
		public static final int common_banner_layout=2131558491;
		public static final int common_drop_down_radio_dialog=2131558492;
		public static final int dialog_confirm_choose_photo=2131558531;
		public static final int dialog_customer=2131558532;
		public static final int dialog_customer_choose=2131558533;
		public static final int dialog_customer_input=2131558534;
		public static final int dialog_customer_plus=2131558535;
		public static final int dialog_download_apk=2131558536;
		/**
		 * R_StyleRes also has a dialog_tip, 2131952734. This layout id is 2131558538, so the two
		 * cannot stand in for each other.
		 */
		public static final int dialog_tip=2131558538;
		public static final int html_web_activity=2131558590;
		public static final int html_web_fragment=2131558591;
		public static final int item_image_photoview=2131558595;
		public static final int job_base_common_title=2131558597;
		public static final int job_share_view=2131558618;
		public static final int jobs_toast=2131558626;
		public static final int jw_common_dialog_layout=2131558628;
		public static final int jw_sile_view=2131558631;
		public static final int layout_empty_network=2131558632;
		public static final int pager_navigator_layout=2131558707;
		public static final int pager_navigator_layout_no_scroll=2131558708;
		public static final int privacy_dialog=2131558712;
		public static final int ptr_anim_list_header=2131558737;
		public static final int receipt_pop=2131558738;
		public static final int release_bing_alert_dia=2131558739;
		public static final int report_share_view=2131558745;
		public static final int search_item_area=2131558758;
		public static final int search_job_item=2131558759;
		public static final int search_receipt_item=2131558761;
		public static final int set_cancel_dia=2131558767;
		public static final int share_infomation_long=2131558768;
		public static final int tanghy_view_cascade_dialog_content_layout=2131558779;
		public static final int tanghy_view_cascade_dialog_layout=2131558780;
		public static final int tanghy_view_cascade_item_layout=2131558781;
		public static final int top_empty_page_layout=2131558783;
		public static final int top_enpty_talk_layout=2131558784;
		public static final int ui_divider_line=2131558785;
		public static final int ui_loadmore_footer=2131558786;
		public static final int ui_loadmore_recyclerview=2131558787;
		public static final int ui_ptr_base=2131558789;
		public static final int ui_ptr_common_empty=2131558790;
		public static final int ui_ptr_default_header=2131558791;
		public static final int ui_ptr_gridview=2131558792;
		public static final int ui_ptr_recyclerview=2131558793;
		public static final int ui_ptr_recyclerview_header_footer=2131558794;
		public static final int ui_radio_item=2131558795;
		public static final int ui_snap_item=2131558796;
		public static final int upload_image_add_item=2131558799;
		public static final int upload_image_view=2131558800;
		public static final int upload_select_image_item=2131558801;
		public static final int vip_phone_pop=2131558811;
    }

    /**
     * The class is final and no alias refers to it, so the launcher icon id is reachable only as
     * R_MipmapRes.ic_launcher.
     */
    public static final class R_MipmapRes {
        public static final int ic_launcher=2131689472; //R_mipmap
    }

    /**
     * Raw-file ids. They are also reachable through Raw and raw, two alias names that differ only
     * in case and both inherit these six values unchanged.
     */
    public static class R_RawRes {
        public static final int article_collect_jwcommon=2131820545; //R_raw
        public static final int article_love=2131820546; //R_raw
        public static final int comment_successful=2131820547; //R_raw
        public static final int home_live=2131820550; //R_raw
        public static final int loading_animation=2131820555; //R_raw
        public static final int refresh_loading=2131820558; //R_raw
    }

    /**
     * String IDs share the high half 0x7F12; for example, about_quasaro 2131886107 is 0x7F12001B.
     */
    public static class R_StringRes {
		public static final int about_quasaro=2131886107;
		public static final int about_renrarel=2131886108;
		public static final int aboutjww=2131886109;
		public static final int ad=2131886111;
		public static final int akeylisten=2131886114;
		public static final int all_classes=2131886115;
		public static final int apply_cancel=2131886119;
		public static final int apply_in=2131886120;
		public static final int authorization_failure=2131886123;
		public static final int big=2131886126;
		public static final int blocking_reason=2131886129;
		/**
		 * Each _url field, like this one, holds only the id of a string entry. The address text is
		 * read from the resource table when code resolves the id, so this file stores no address.
		 */
		public static final int business_cooperation_url=2131886137;
		public static final int camera=2131886138;
		public static final int cancel=2131886139;
		public static final int cant_comment=2131886140;
		public static final int choose_img=2131886150;
		public static final int close=2131886154;
		public static final int confirm=2131886160;
		public static final int contact_us_url=2131886164;
		public static final int crop_pick_error=2131886171;
		public static final int delete=2131886184;
		public static final int discarded=2131886185;
		public static final int discover_new_version=2131886186;
		public static final int download_apk_failure=2131886187;
		public static final int download_img_failure=2131886188;
		public static final int download_img_success=2131886189;
		public static final int download_url=2131886190;
		public static final int empty_comment=2131886195;
		public static final int empty_input=2131886197;
		public static final int empty_network=2131886198;
		public static final int fens=2131886260;
		public static final int font_scale=2131886262;
		public static final int free=2131886264;
		public static final int gallery=2131886266;
		public static final int grys_content=2131886269;
		public static final int grys_title=2131886271;
		public static final int image_index=2131886282;
		public static final int input=2131886287;
		public static final int load_more=2131886304;
		public static final int load_refrese=2131886305;
		public static final int login_after_comment=2131886307;
		public static final int login_by_other=2131886309;
		public static final int login_by_qq=2131886311;
		public static final int login_by_sina=2131886312;
		public static final int login_by_wechat=2131886313;
		public static final int login_dlg_hint=2131886314;
		public static final int long_click_discern=2131886321;
		public static final int look_more=2131886322;
		public static final int look_more_se=2131886323;
		public static final int mandatory=2131886335;
		public static final int more=2131886356;
		public static final int need_camera_permission=2131886426;
		public static final int need_sd_permission=2131886428;
		public static final int next=2131886431;
		public static final int no_choose_img_alert=2131886437;
		public static final int no_local_img=2131886438;
		public static final int none_comments=2131886442;
		public static final int placeholder=2131886462;
		public static final int please_choose=2131886463;
		public static final int please_input=2131886464;
		public static final int please_select_reasons=2131886465;
		public static final int preferential=2131886466;
		public static final int privacy_policy=2131886468;
		public static final int privacy_policy_url=2131886469;
		/**
		 * refresh_error, refresh_error_01 and refresh_error_02 are three consecutive ids
		 * (2131886556 to 2131886558). Each suffix is a separate string entry, not a variant
		 * computed from the base id.
		 */
		public static final int refresh_error=2131886556;
		public static final int refresh_error_01=2131886557;
		public static final int refresh_error_02=2131886558;
		public static final int refresh_ing=2131886559;
		public static final int refresh_success=2131886560;
		public static final int refresh_success_01=2131886561;
		public static final int region=2131886562;
		public static final int related_news=2131886565;
		public static final int related_video=2131886566;
		public static final int release=2131886567;
		public static final int reply=2131886568;
		public static final int reply_str=2131886569;
		public static final int reset=2131886570;
		public static final int save=2131886572;
		public static final int saving=2131886575;
		public static final int screen_brightness=2131886576;
		public static final int search_activity=2131886577;
		public static final int search_empty_content=2131886578;
		public static final int search_empty_title=2131886579;
		public static final int search_hint=2131886580;
		public static final int search_history=2131886581;
		public static final int search_info_text=2131886582;
		public static final int select_imgs_too_much=2131886587;
		public static final int service=2131886589;
		public static final int setting=2131886592;
		public static final int small=2131886594;
		public static final int standard=2131886595;
		public static final int submit=2131886597;
		public static final int sure=2131886598;
		public static final int time=2131886605;
		public static final int to_setting=2131886609;
		public static final int ui_app_name=2131886610;
		public static final int ui_empty_data=2131886611;
		public static final int ui_last_update=2131886612;
		public static final int ui_load_failure=2131886613;
		public static final int ui_loading=2131886614;
		public static final int ui_no_url=2131886615;
		public static final int update_now=2131886623;
		public static final int update_the_content=2131886624;
		public static final int user_agreement=2131886625;
		public static final int user_agreement_url=2131886626;
		public static final int user_photp=2131886627;
		public static final int user_xy_private_policy=2131886628;
		public static final int very_large=2131886629;
		public static final int vip_private_policy=2131886631;
		public static final int vocation=2131886632;
		public static final int write_comment=2131886633;
		public static final int write_reply=2131886634;
		public static final int zan=2131886635;
    }

    /**
     * Style ids. The class is final and has no alias. Declaration order again departs from
     * numbering: ui_bottom_animation_dlg (2131952757) comes before ui_bottomDlgAnim (2131952756),
     * and ui_common_dlg (2131952759) before ui_commonDlgAnim (2131952758).
     */
    public static final class R_StyleRes {
        public static final int CustomerActTheme=2131951896; //R_style
        public static final int CustomerAppTheme=2131951897; //R_style
		public static final int Form_Dialog_Theme=2131951932;
        public static final int ImagesStyle=2131951933; //R_style
        public static final int News_Bottom_Txt=2131951953; //R_style
        public static final int News_Title_Txt=2131951954; //R_style
        public static final int article_details_dlg=2131952731; //R_style
        public static final int choose_img_dlg=2131952733; //R_style
        public static final int dialog_tip=2131952734; //R_style
        public static final int red_start=2131952738; //R_style
        public static final int resume_content=2131952739; //R_style
        public static final int resume_divider=2131952740; //R_style
        public static final int resume_edit_content=2131952741; //R_style
        public static final int resume_item=2131952742; //R_style
        public static final int resume_item_content=2131952743; //R_style
        public static final int resume_jobs_edit_info_layout=2131952744; //R_style
        public static final int resume_main_content=2131952745; //R_style
        public static final int resume_title=2131952746; //R_style
        public static final int resume_title_divider=2131952747; //R_style
		/**
		 * Its value, 2131952750, is the only tanghy_view_cascade_ style; the in and out animations
		 * it is named for live in R_AnimRes as 2130772029 and 2130772030.
		 */
		public static final int tanghy_view_cascade_dialog_animStyle=2131952750;
        public static final int tip_common_dlg=2131952751; //R_style
        public static final int ui_ActTheme=2131952752; //R_style
        public static final int ui_Animation=2131952753; //R_style
        public static final int ui_AppBaseTheme=2131952754; //R_style
        public static final int ui_CustomerApp=2131952755; //R_style
		public static final int ui_bottom_animation_dlg=2131952757;
        public static final int ui_bottomDlgAnim=2131952756; //R_style
		public static final int ui_common_dlg=2131952759;
        public static final int ui_commonDlgAnim=2131952758; //R_style
        public static final int ui_common_listview=2131952760; //R_style
        public static final int ui_rightAnim=2131952761; //R_style
        public static final int ui_right_anim_dlg=2131952762; //R_style
    }

    /**
     * Pairs each attribute-id array with index constants. Android's obtainStyledAttributes returns
     * a TypedArray whose positions follow the array passed in, so an index constant is a position
     * in its array, not an attribute id. For example, TimelineView_lineStyle is 3 because
     * TimelineView[3] is 2130969280, which is R_AttrRes.lineStyle. In the literal groups, indices
     * and arrays must change together: inserting an attribute into an array shifts every later
     * index.
     */
    public static class R_StyleableRes {
        /**
         * Position 0 of the one-element MaxHeightNestedScrollView array. It is the only valid
         * index, since that array holds just 2130969380.
         */
        public static final int MaxHeightNestedScrollView_maxHeight=0; //R_styleable
        public static final int RoundImageView_riv_borderColor=0; //R_styleable
        public static final int RoundImageView_riv_borderWidth=1; //R_styleable
        public static final int RoundImageView_riv_bottomLeft_radius=2; //R_styleable
        public static final int RoundImageView_riv_bottomRight_radius=3; //R_styleable
        public static final int RoundImageView_riv_radius=4; //R_styleable
        public static final int RoundImageView_riv_roundAsCircle=5; //R_styleable
        public static final int RoundImageView_riv_topLeft_radius=6; //R_styleable
		/**
		 * Seven, the last valid position of the eight-entry RoundImageView array. It reads
		 * 2130969603, R_AttrRes.riv_topRight_radius.
		 */
		public static final int RoundImageView_riv_topRight_radius=7;
        /**
         * Indices 0 to 14 follow the fifteen TimelineView entries in order.
         * TimelineView_markerSize = 13, for example, selects 2130969332, R_AttrRes.markerSize.
         */
        public static final int TimelineView_endLineColor=0; //R_styleable
        public static final int TimelineView_lineOrientation=1; //R_styleable
        public static final int TimelineView_linePadding=2; //R_styleable
        public static final int TimelineView_lineStyle=3; //R_styleable
        public static final int TimelineView_lineStyleDashGap=4; //R_styleable
        public static final int TimelineView_lineStyleDashLength=5; //R_styleable
        public static final int TimelineView_lineWidth=6; //R_styleable
        public static final int TimelineView_marker=7; //R_styleable
        public static final int TimelineView_markerInCenter=8; //R_styleable
        public static final int TimelineView_markerPaddingBottom=9; //R_styleable
        public static final int TimelineView_markerPaddingLeft=10; //R_styleable
        public static final int TimelineView_markerPaddingRight=11; //R_styleable
        public static final int TimelineView_markerPaddingTop=12; //R_styleable
        public static final int TimelineView_markerSize=13; //R_styleable
		/**
		 * Fourteen, the last of fifteen TimelineView positions. The value there, 2130969713, is
		 * the one entry that is not near the other timeline ids.
		 */
		public static final int TimelineView_startLineColor=14;
        /**
         * Positions 0 to 2 of the three-entry ui_CircleImageView array: border color, border
         * overlay and border width, in the order of ids 2130969923 to 2130969925.
         */
        public static final int ui_CircleImageView_ui_border_color=0; //R_styleable
        public static final int ui_CircleImageView_ui_border_overlay=1; //R_styleable
        public static final int ui_CircleImageView_ui_border_width=2; //R_styleable
        /**
         * Indices 0 to 19 track the twenty consecutive ui_cpv_ ids. The last,
         * ui_cpv_reachCapRound, is 19 and selects 2130969946.
         */
        public static final int ui_CircleProgressView_ui_cpv_innerBackgroundColor=0; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_innerPadding=1; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_innerProgressColor=2; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_outerColor=3; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_outerSize=4; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressNormalColor=5; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressNormalSize=6; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressReachColor=7; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressReachSize=8; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressStartArc=9; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressStyle=10; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextColor=11; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextOffset=12; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextPrefix=13; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextSize=14; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextSkewX=15; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextSuffix=16; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_progressTextVisible=17; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_radius=18; //R_styleable
        public static final int ui_CircleProgressView_ui_cpv_reachCapRound=19; //R_styleable
        /**
         * ui_ptr and ui_radio_item are declared in res/values/attrs_lists.xml. aapt v1 gives attrs
         * its own numbers, so these fields and arrays point at the generated R.styleable.
         */
        public static final int ui_ptr_ui_content_bkg=R.styleable.ui_ptr_ui_content_bkg; //R_styleable
        /**
         * Unlike the literal indices above, these take their values from R.styleable, the same
         * source as the ui_ptr array. Each index therefore stays aligned with that array without
         * hand edits here.
         */
        public static final int ui_ptr_ui_empty_layout=R.styleable.ui_ptr_ui_empty_layout; //R_styleable
        public static final int ui_ptr_ui_footer_layout=R.styleable.ui_ptr_ui_footer_layout; //R_styleable
        /**
         * Both the ui_radio_item indices and the ui_radio_item array come from R.styleable. A
         * change to that attribute list needs no edit in this file, whereas the literal groups
         * above need their indices and arrays updated by hand.
         */
        public static final int ui_radio_item_ui_ic_bkg=R.styleable.ui_radio_item_ui_ic_bkg; //R_styleable
        public static final int ui_radio_item_ui_ic_height=R.styleable.ui_radio_item_ui_ic_height; //R_styleable
        public static final int ui_radio_item_ui_ic_width=R.styleable.ui_radio_item_ui_ic_width; //R_styleable
        public static final int ui_radio_item_ui_label_bkg=R.styleable.ui_radio_item_ui_label_bkg; //R_styleable
        public static final int ui_radio_item_ui_label_color=R.styleable.ui_radio_item_ui_label_color; //R_styleable
        public static final int ui_radio_item_ui_label_height=R.styleable.ui_radio_item_ui_label_height; //R_styleable
        public static final int ui_radio_item_ui_label_leftmargin=R.styleable.ui_radio_item_ui_label_leftmargin; //R_styleable
        public static final int ui_radio_item_ui_label_size=R.styleable.ui_radio_item_ui_label_size; //R_styleable
        public static final int ui_radio_item_ui_label_topmargin=R.styleable.ui_radio_item_ui_label_topmargin; //R_styleable
        public static final int ui_radio_item_ui_label_visiable=R.styleable.ui_radio_item_ui_label_visiable; //R_styleable
        public static final int ui_radio_item_ui_title_color=R.styleable.ui_radio_item_ui_title_color; //R_styleable
        public static final int ui_radio_item_ui_title_size=R.styleable.ui_radio_item_ui_title_size; //R_styleable
        public static final int ui_radio_item_ui_title_text=R.styleable.ui_radio_item_ui_title_text; //R_styleable
        /**
         * These are blank finals: declared without a value and assigned in the static block below.
         * Java rejects the class if any of these seven is left unassigned or assigned twice there.
         */
        public static final int[] MaxHeightNestedScrollView; //R_styleable
        public static final int[] RoundImageView; //R_styleable
        public static final int[] TimelineView; //R_styleable
        public static final int[] ui_CircleImageView; //R_styleable
        public static final int[] ui_CircleProgressView; //R_styleable
        public static final int[] ui_ptr; //R_styleable
        public static final int[] ui_radio_item; //R_styleable

        static {
            // Runs once, when R_StyleableRes is first initialized. That happens on first use of a
            // member that is not a compile-time constant, such as one of these arrays. It also
            // happens when the array is reached through the StyleableRes alias, because a static
            // field access initializes only the class that declares the field.
            MaxHeightNestedScrollView = new int[] {2130969380};
            RoundImageView = new int[] {2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603};
            // Fifteen ids in ascending order, each at the position named by its TimelineView_
            // index constant. Reordering them silently changes which attribute each index reads.
            TimelineView = new int[] {2130969007, 2130969277, 2130969278, 2130969280, 2130969281, 2130969282, 2130969283, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969713};
            ui_CircleImageView = new int[] {2130969923, 2130969924, 2130969925};
            // The twenty ui_cpv_ ids in ascending order, from 2130969927 to 2130969946.
            // ui_CircleProgressView_ui_cpv_progressTextSize = 14 selects 2130969941.
            ui_CircleProgressView = new int[] {2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946};
            // This assignment copies the reference, so ui_ptr and ui_radio_item are the same array
            // objects held in R.styleable, not copies of them.
            ui_ptr = R.styleable.ui_ptr;
            ui_radio_item = R.styleable.ui_radio_item;
        }

    }



    // The nested names that callers use for the classes above.
    public static class Color extends R_ColorRes {
    }

    /**
     * Adds no members. Static fields are inherited, so ColorRes.white is the same constant as
     * R_ColorRes.white, 2131100719.
     */
    public static class ColorRes extends R_ColorRes {
    }

    /**
     * The only alias for dimensions. DimenRes.sp13 resolves to R_DimenRes.sp13, 2131165842.
     */
    public static class DimenRes extends R_DimenRes {
    }

    /**
     * Drawable, DrawableRes and DrawableRes2 are three interchangeable names for R_DrawableRes.
     * None declares a field, so none can hide an inherited one.
     */
    public static class Drawable extends R_DrawableRes {
    }

    public static class DrawableRes extends R_DrawableRes {
    }

    /**
     * Also empty. DrawableRes2.zixun_close is R_DrawableRes.zixun_close, 2131231434.
     */
    public static class DrawableRes2 extends R_DrawableRes {
    }

    /**
     * IdRes and id both extend R_IdRes, so IdRes.title and id.title are both 2131363240.
     */
    public static class IdRes extends R_IdRes {
    }

    /**
     * Unlike layout below, this alias adds nothing, so activity_preach_list does not resolve
     * through LayoutRes.
     */
    public static class LayoutRes extends R_LayoutRes {
    }

    /**
     * Raw and raw both extend R_RawRes. Raw.loading_animation and raw.loading_animation are both
     * 2131820555.
     */
    public static class Raw extends R_RawRes {
    }

    /**
     * The one alias for R_ArrayRes. SideBarRes.quickSideBarLetters is 2130903042.
     */
    public static class SideBarRes extends R_ArrayRes {
    }

    /**
     * StringRes and string both extend R_StringRes, so StringRes.cancel and string.cancel are both
     * 2131886139. The view id R_IdRes.cancel is a different value.
     */
    public static class StringRes extends R_StringRes {
    }

    /**
     * Referencing StyleableRes.TimelineView initializes R_StyleableRes, which declares the field,
     * and runs its static block; StyleableRes itself has nothing to initialize.
     */
    public static class StyleableRes extends R_StyleableRes {
    }

    /**
     * Differs from Color only in case. Both extend R_ColorRes, so color.red and Color.red are both
     * 2131100604.
     */
    public static class color extends R_ColorRes {
    }

    /**
     * The lowercase twin of IdRes, with the same inherited values and nothing added.
     */
    public static class id extends R_IdRes {
    }

    /**
     * The only alias that declares a field of its own. Every other layout name here is inherited
     * from R_LayoutRes unchanged.
     */
    public static class layout extends R_LayoutRes {
        /**
         * Its value is copied from ResourceIds2.LayoutIds.activity_preach_list. If that field is a
         * compile-time constant, javac inlines it here; otherwise it is read when layout is
         * initialized.
         */
        public static final int activity_preach_list = ResourceIds2.LayoutIds.activity_preach_list;
    }

    /**
     * The lowercase twin of Raw, inheriting the six raw ids.
     */
    public static class raw extends R_RawRes {
    }

    /**
     * The lowercase twin of StringRes. string.ui_app_name, for example, is
     * R_StringRes.ui_app_name, 2131886610.
     */
    public static class string extends R_StringRes {
    }
}
