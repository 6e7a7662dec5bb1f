/*
 * Collects integer ids for an Android app's resources into static nested classes, one per kind:
 * layouts, drawables, strings, view ids, dimensions and animations, plus attribute arrays paired
 * with index fields. No method runs here. A field such as AppResources.LayoutRes.main is just a
 * number, and it points at a resource when passed to a framework call that takes a resource id.
 * For that lookup to find the named resource, each number has to equal the id the build gave that
 * resource, and nothing in these classes checks this. Every int field is static and none is final,
 * so any code can reassign one and every later reader sees the new value.
 */
package com.v.zy.mobile;

/**
 *资源文件索引
 */
public final class AppResources {  
  
    /**
     * Layout ids, one per field. Read down the list, names rise in alphabetical order and values
     * rise with them, from 2130903040 for about_us to 2130903229 for zy_list_last_item. A new
     * entry must carry the id the build assigned to that layout, not the next free number after
     * the last line.
     */
    public final static class LayoutRes{
    	/**
    	 * Smallest layout value. Until the first skipped value, a field's value minus this one
    	 * equals its place in the list counting from zero. For example, main is 2130903138, which
    	 * is 98 above about_us, and it is the 99th field.
    	 */
    	public static int about_us=2130903040;
    	public static int activity_capture=2130903041;
    	public static int activity_complain_detail_layout=2130903042;
    	public static int activity_complain_layout=2130903043;
    	public static int activity_guid=2130903044;
    	public static int activity_normal_capture=2130903045;
    	public static int activity_title=2130903046;
    	public static int add_book=2130903047;
    	public static int add_book_answer_work=2130903048;
    	public static int add_book_barcode=2130903049;
    	public static int add_book_cip=2130903050;
    	public static int add_book_cover=2130903051;
    	public static int add_book_screen_new=2130903052;
    	public static int add_book_screen_new2=2130903053;
    	public static int add_book_search_bar_code=2130903054;
    	public static int add_school=2130903055;
    	public static int advice=2130903056;
    	public static int advice_fragment_item=2130903057;
    	public static int advice_info=2130903058;
    	public static int advice_info_fragment_item=2130903059;
    	public static int advice_item=2130903060;
    	public static int advice_new_layout=2130903061;
    	public static int advice_random_fragment_layout=2130903062;
    	public static int answer_info=2130903063;
    	/**
    	 * answer_info (2130903063) and answer_info111 (2130903064) are separate layouts with
    	 * adjacent ids. Both are plain ints, so passing one where the other was meant compiles
    	 * without any warning.
    	 */
    	public static int answer_info111=2130903064;
    	public static int answer_page=2130903065;
    	public static int base_commit_layout=2130903066;
    	public static int base_pullto_listview=2130903067;
    	/**
    	 * Layouts, drawables and strings all have bdp_update_ names, and each class holds its own
    	 * numbers for them. This layout is 2130903068, while DrawableRes.bdp_update_logo is
    	 * 2130837519. The type system does not stop one kind being handed to a call that expects
    	 * another.
    	 */
    	public static int bdp_update_activity_confirm_dialog=2130903068;
    	public static int big_chapter_list_item=2130903069;
    	public static int big_chapter_list_item_check=2130903070;
    	public static int book_item=2130903071;
    	public static int book_item_full=2130903072;
    	public static int book_size_layout=2130903073;
    	public static int bottm_add_book=2130903074;
    	public static int bottom=2130903075;
    	public static int chapter_item=2130903076;
    	public static int choose_user_school_list=2130903077;
    	public static int code_search_keyword=2130903078;
    	public static int complain_item=2130903079;
    	public static int complete_user=2130903080;
    	public static int concern_item=2130903081;
    	/**
    	 * LayoutRes.confirm (2130903082) and StringRes.confirm (2131099718) share a simple name.
    	 * The enclosing class is what tells them apart, and statically importing both makes an
    	 * unqualified confirm ambiguous at every use.
    	 */
    	public static int confirm=2130903082;
    	public static int confirm_add_book=2130903083;
    	public static int default_uncomplain_layout=2130903084;
    	public static int dialog_loading=2130903085;
    	public static int dialog_report_layout=2130903086;
    	public static int discipline_item=2130903087;
    	public static int divider=2130903088;
    	public static int download_answer_dialog=2130903089;
    	public static int download_user_answer_dialog=2130903090;
    	public static int download_user_answer_dialog_item=2130903091;
    	public static int entry=2130903092;
    	public static int error_correction_dialog=2130903093;
    	public static int forbid_unload_dialog=2130903094;
    	public static int fragment_picture_slide=2130903095;
    	public static int function_choice_dialog=2130903096;
    	public static int function_photo_choice_dialog=2130903097;
    	public static int grade_dialog=2130903098;
    	public static int grade_dialog_item=2130903099;
    	public static int gridpasswordview=2130903100;
    	public static int gridview_layout=2130903101;
    	/**
    	 * guide_page_1 to guide_page_4 take four consecutive values, 2130903102 to 2130903105. So
    	 * guide_page_1 + (n - 1) gives page n here, which holds because no other name sorts
    	 * between them.
    	 */
    	public static int guide_page_1=2130903102;
    	public static int guide_page_2=2130903103;
    	public static int guide_page_3=2130903104;
    	public static int guide_page_4=2130903105;
    	public static int gv_item=2130903106;
    	public static int gv_item_1=2130903107;
    	public static int img_detail=2130903108;
    	public static int imgfileadapter=2130903109;
    	public static int imgsitem=2130903110;
    	public static int is_update_dialog=2130903111;
    	public static int job_set=2130903112;
    	public static int layout_add_series_bottom=2130903113;
    	public static int layout_attend_item=2130903114;
    	public static int layout_download=2130903115;
    	public static int layout_download_answer=2130903116;
    	public static int layout_global_tips=2130903117;
    	public static int layout_image=2130903118;
    	public static int layout_image_1=2130903119;
    	public static int layout_keyword_composition_info=2130903120;
    	public static int layout_keyword_composition_list_item=2130903121;
    	public static int layout_keyword_list_item=2130903122;
    	public static int layout_new_job=2130903123;
    	public static int layout_new_job_complete=2130903124;
    	public static int layout_new_job_question=2130903125;
    	public static int layout_no_series=2130903126;
    	public static int layout_scan_series=2130903127;
    	public static int layout_scan_series_top=2130903128;
    	public static int layout_search_book_series=2130903129;
    	public static int layout_search_keyword=2130903130;
    	public static int layout_tab_attend=2130903131;
    	/**
    	 * list_item also exists in IdRes with the value 2131296854. This one, 2130903132, names a
    	 * layout, so it belongs in calls that inflate a layout and not in view lookups.
    	 */
    	public static int list_item=2130903132;
    	public static int list_job_set=2130903133;
    	public static int local_local_item=2130903134;
    	public static int local_province_item=2130903135;
    	public static int location_confirm=2130903136;
    	public static int login=2130903137;
    	public static int main=2130903138;
    	public static int message=2130903139;
    	public static int message_item_audit_no_pass=2130903140;
    	public static int message_item_audit_pass=2130903141;
    	public static int message_item_dialog=2130903142;
    	public static int message_item_new=2130903143;
    	public static int modify_nickname=2130903144;
    	public static int modify_sex=2130903145;
    	public static int more_operator=2130903146;
    	public static int my_composition=2130903147;
    	public static int my_concern_item=2130903148;
    	public static int my_homework=2130903149;
    	public static int myadvice_layout=2130903150;
    	public static int network_failure_confirm=2130903151;
    	/**
    	 * null_layout is 2130903152, and no field in this class holds 2130903153. From
    	 * personal_info onward, the offset from about_us is one more than the place in the list.
    	 * personal_info is the 114th field but sits 114 above 2130903040, not 113.
    	 */
    	public static int null_layout=2130903152;
    	public static int personal_info=2130903154;
    	public static int photogrally=2130903155;
    	public static int practice_page=2130903156;
    	/**
    	 * The three pull_to_refresh_header layouts take consecutive values 2130903157, 2130903158
    	 * and 2130903159, in the same order as their names.
    	 */
    	public static int pull_to_refresh_header=2130903157;
    	public static int pull_to_refresh_header_horizontal=2130903158;
    	public static int pull_to_refresh_header_vertical=2130903159;
    	public static int question=2130903160;
    	public static int question_item=2130903161;
    	public static int question_list=2130903162;
    	public static int record_item=2130903163;
    	public static int register=2130903164;
    	public static int reward_item=2130903165;
    	public static int score_record_list=2130903166;
    	public static int search_bar_code=2130903167;
    	public static int search_grade=2130903168;
    	public static int search_homework=2130903169;
    	/**
    	 * search_keyword appears both here (2130903170) and in DrawableRes (2130838031). Which
    	 * resource it means depends on the enclosing class.
    	 */
    	public static int search_keyword=2130903170;
    	public static int search_keyword_composition=2130903171;
    	public static int search_list=2130903172;
    	public static int search_list_title=2130903173;
    	public static int search_listview_listview_item=2130903174;
    	public static int select_local=2130903175;
    	public static int select_school=2130903176;
    	public static int series_item=2130903177;
    	public static int share_dialog=2130903178;
    	public static int show_ad=2130903179;
    	public static int show_example_image=2130903180;
    	public static int show_image_local=2130903181;
    	public static int show_local_photo=2130903182;
    	public static int show_no_upload_image=2130903183;
    	public static int show_standard_answer=2130903184;
    	public static int show_test_paper=2130903185;
    	/**
    	 * slidingmenumain is also a field in IdRes with the value 2131296828. The layout and the
    	 * view id share a name but not a number.
    	 */
    	public static int slidingmenumain=2130903186;
    	public static int spinner_item=2130903187;
    	public static int spinner_item_layout=2130903188;
    	/**
    	 * No field holds 2130903189, so summer_homework (2130903190) follows spinner_item_layout
    	 * (2130903188). With this second skipped value, each field from here on sits two above its
    	 * place in the list counting from zero. summer_homework is place 148 and offset 150.
    	 */
    	public static int summer_homework=2130903190;
    	public static int sweep=2130903191;
    	public static int term_of_service=2130903192;
    	public static int test_paper_delete_item=2130903193;
    	public static int test_paper_item=2130903194;
    	public static int textview=2130903195;
    	public static int title_001=2130903196;
    	public static int title_2=2130903197;
    	public static int title_3=2130903198;
    	public static int title_back_other=2130903199;
    	public static int title_search=2130903200;
    	public static int title_search_new_layout=2130903201;
    	public static int two_reward_area=2130903202;
    	public static int update_dialog=2130903203;
    	public static int upload_answer_new=2130903204;
    	public static int upload_answer_operate=2130903205;
    	public static int upload_apply_book_item=2130903206;
    	public static int upload_book_item=2130903207;
    	public static int upload_book_task=2130903208;
    	public static int upload_catalog=2130903209;
    	public static int upload_file_dialog=2130903210;
    	public static int upload_item=2130903211;
    	public static int upload_next_book=2130903212;
    	public static int upload_question=2130903213;
    	public static int upload_task=2130903214;
    	public static int uploaded_task_list=2130903215;
    	public static int uploaded_task_list_item=2130903216;
    	public static int uploading_book_task_list=2130903217;
    	public static int uploading_book_task_list_delete_item=2130903218;
    	public static int uploading_task_list=2130903219;
    	public static int uploading_task_list_delete_item=2130903220;
    	public static int uploading_task_list_item=2130903221;
    	public static int user_answer_item=2130903222;
    	public static int wait_dialog=2130903223;
    	public static int weekrank_fragment_item=2130903224;
    	/**
    	 * The welcome pages take ids in name order, not page order: first is 2130903225, fouth
    	 * 2130903226, second 2130903227 and third 2130903228. Adding one to the first page's id
    	 * lands on fouth.
    	 */
    	public static int welcome_first_page=2130903225;
    	public static int welcome_fouth_page=2130903226;
    	public static int welcome_second_page=2130903227;
    	public static int welcome_third_page=2130903228;
    	/**
    	 * Largest layout value, 2130903229. It is 189 above about_us, while the class holds 188
    	 * fields, because two values in between are held by no field.
    	 */
    	public static int zy_list_last_item=2130903229;
    }
    
    /**
     * Drawable ids, from 2130837504 (advice_bg) up to 2130838106 (draw_white). Most of the list
     * rises in value in step with the names. Ten fields break that: c1 to c6, draw_white, eeeeee,
     * title_bg_1 and white hold 2130838097 to 2130838106, above zy_search_btn on the last line, so
     * the largest value here is not at the bottom.
     */
    public final static class DrawableRes{
    	/**
    	 * Smallest drawable value. The fields below hold it and the values above it, with four
    	 * values in the range held by no field.
    	 */
    	public static int advice_bg=2130837504;
    	public static int advice_info_bt_bg=2130837505;
    	public static int advice_info_clicked_bt_bg=2130837506;
    	public static int advice_rect=2130837507;
    	public static int answer_back=2130837508;
    	public static int answer_error=2130837509;
    	/**
    	 * answer_share is 2130837510 and attend_bg is 2130837512, and no field in this class holds
    	 * 2130837511.
    	 */
    	public static int answer_share=2130837510;
    	public static int attend_bg=2130837512;
    	public static int banner_1_1=2130837513;
    	public static int baocuoicon=2130837514;
    	public static int barcode_bg=2130837515;
    	/**
    	 * The five bdp_update_ drawables take consecutive values, 2130837516 to 2130837520. The
    	 * bdp_update_ names in StringRes and LayoutRes are separate fields with their own numbers.
    	 */
    	public static int bdp_update_bg_dialog_btn=2130837516;
    	public static int bdp_update_bg_dialog_content=2130837517;
    	public static int bdp_update_bg_dialog_title=2130837518;
    	public static int bdp_update_logo=2130837519;
    	public static int bdp_update_progress_download=2130837520;
    	public static int bg006=2130837521;
    	public static int bg_add_book=2130837522;
    	public static int bg_bass=2130837523;
    	public static int bg_bass_top=2130837524;
    	public static int bg_book_re=2130837525;
    	public static int bg_bu_circ=2130837526;
    	public static int bg_frame_book=2130837527;
    	public static int bg_global_active=2130837528;
    	public static int bg_global_normal=2130837529;
    	public static int bg_gradient=2130837530;
    	public static int bg_hpzy_re=2130837531;
    	public static int bg_no_answer=2130837532;
    	public static int bg_pleace_upload_answer=2130837533;
    	public static int bg_shadow=2130837534;
    	public static int bg_topimg=2130837535;
    	public static int bg_white=2130837536;
    	public static int bg_xilie=2130837537;
    	public static int bk_booke_re=2130837538;
    	public static int blue_round=2130837539;
    	public static int book_cover_sample=2130837540;
    	public static int book_frame=2130837541;
    	public static int bookbg=2130837542;
    	public static int btn_answer_add=2130837543;
    	public static int btn_answer_add_bg=2130837544;
    	public static int btn_answer_error=2130837545;
    	public static int btn_answer_page=2130837546;
    	public static int btn_answer_plus=2130837547;
    	public static int btn_answer_plus_cip=2130837548;
    	public static int btn_answer_share=2130837549;
    	public static int btn_back_arrow=2130837550;
    	public static int btn_barcode_search=2130837551;
    	public static int btn_bottom_concern=2130837552;
    	public static int btn_bottom_energy=2130837553;
    	public static int btn_bottom_find=2130837554;
    	public static int btn_bottom_setting=2130837555;
    	public static int btn_bottom_teacher=2130837556;
    	public static int btn_bottom_test_paper=2130837557;
    	public static int btn_bottom_zyset=2130837558;
    	public static int btn_delete=2130837559;
    	public static int btn_grade_item=2130837560;
    	public static int btn_message=2130837561;
    	public static int btn_setting=2130837562;
    	/**
    	 * c1 to c6 hold values above zy_search_btn, and c3 and c4 are out of step: c3 is
    	 * 2130838100 and c4 is 2130838099. Stepping from c1 by one per name gives c4's value where
    	 * c3 was meant, so each must be read from its own field.
    	 */
    	public static int c1=2130838097;
    	public static int c2=2130838098;
    	public static int c3=2130838100;
    	public static int c4=2130838099;
    	public static int c5=2130838101;
    	public static int c6=2130838102;
    	public static int check_apply_delete=2130837563;
    	public static int check_down_user_anwser=2130837564;
    	public static int check_share=2130837565;
    	public static int check_zy=2130837566;
    	public static int chubanshe=2130837567;
    	public static int code_fengexian=2130837568;
    	public static int code_scanning_iv=2130837569;
    	public static int collection_clicked_ic=2130837570;
    	public static int collection_ic=2130837571;
    	public static int complain_icon=2130837572;
    	public static int concern_ok_ic=2130837573;
    	public static int concern_ok_toas_ic=2130837574;
    	/**
    	 * corner and its ten colour variants, corner_blue through corner_yellow, take eleven
    	 * consecutive values from 2130837575 to 2130837585, in name order.
    	 */
    	public static int corner=2130837575;
    	public static int corner_blue=2130837576;
    	public static int corner_brickred=2130837577;
    	public static int corner_brown=2130837578;
    	public static int corner_green=2130837579;
    	public static int corner_indigo=2130837580;
    	public static int corner_orange=2130837581;
    	public static int corner_red=2130837582;
    	public static int corner_skyblue=2130837583;
    	public static int corner_violet=2130837584;
    	public static int corner_yellow=2130837585;
    	/**
    	 * d1 to d36 take 36 consecutive values in string order, not numeric order. d1 is
    	 * 2130837586, d10 is 2130837587 and d2 is 2130837597. So d1 + (n - 1) gives the wrong
    	 * field for every n above 1, for instance d1 + 9 is d18, not d10.
    	 */
    	public static int d1=2130837586;
    	public static int d10=2130837587;
    	public static int d11=2130837588;
    	public static int d12=2130837589;
    	public static int d13=2130837590;
    	public static int d14=2130837591;
    	public static int d15=2130837592;
    	public static int d16=2130837593;
    	public static int d17=2130837594;
    	public static int d18=2130837595;
    	public static int d19=2130837596;
    	public static int d2=2130837597;
    	public static int d20=2130837598;
    	public static int d21=2130837599;
    	public static int d22=2130837600;
    	public static int d23=2130837601;
    	public static int d24=2130837602;
    	public static int d25=2130837603;
    	public static int d26=2130837604;
    	public static int d27=2130837605;
    	public static int d28=2130837606;
    	public static int d29=2130837607;
    	public static int d3=2130837608;
    	public static int d30=2130837609;
    	public static int d31=2130837610;
    	public static int d32=2130837611;
    	public static int d33=2130837612;
    	public static int d34=2130837613;
    	public static int d35=2130837614;
    	public static int d36=2130837615;
    	public static int d4=2130837616;
    	public static int d5=2130837617;
    	public static int d6=2130837618;
    	public static int d7=2130837619;
    	public static int d8=2130837620;
    	public static int d9=2130837621;
    	public static int dash_line=2130837622;
    	public static int dash_line_my=2130837623;
    	public static int dash_line_my_bg=2130837624;
    	public static int dash_line_repeat=2130837625;
    	public static int default_indicator_arrow=2130837626;
    	public static int default_indicator_rotate=2130837627;
    	public static int dialog_bg_1=2130837628;
    	public static int divider_list=2130837629;
    	public static int down_triangle=2130837630;
    	/**
    	 * draw_white sits among the d names but holds the largest drawable value, 2130838106.
    	 */
    	public static int draw_white=2130838106;
    	public static int edit_code_bg=2130837631;
    	/**
    	 * eeeeee sorts among the e names, yet its value 2130838104 lies in the top block with
    	 * white and title_bg_1.
    	 */
    	public static int eeeeee=2130838104;
    	public static int error_dialog_bg=2130837632;
    	public static int error_dialog_bt_bg_grey=2130837633;
    	public static int error_dialog_bt_bg_red=2130837634;
    	public static int error_dialog_context_bg=2130837635;
    	public static int example_answer=2130837636;
    	public static int example_catalog_img=2130837637;
    	public static int example_catalog_img_big=2130837638;
    	public static int example_cip=2130837639;
    	/**
    	 * example_cip (2130837639) and example_cip_1 (2130837640) are separate drawables with
    	 * adjacent ids.
    	 */
    	public static int example_cip_1=2130837640;
    	public static int example_composition=2130837641;
    	public static int example_question=2130837642;
    	public static int fenxiangicon=2130837643;
    	public static int frame_white=2130837644;
    	public static int frame_white_1=2130837645;
    	public static int frame_white_2=2130837646;
    	public static int global_btn_selector=2130837647;
    	public static int gonggaobg=2130837648;
    	public static int gonggaobg01=2130837649;
    	public static int guanzhuicon=2130837650;
    	/**
    	 * guid1 to guid4 take consecutive values, 2130837651 to 2130837654, so guid1 + (n - 1)
    	 * reaches guidn for n from 1 to 4.
    	 */
    	public static int guid1=2130837651;
    	public static int guid2=2130837652;
    	public static int guid3=2130837653;
    	public static int guid4=2130837654;
    	public static int home_item_title_bt_bg=2130837655;
    	public static int huifubar01=2130837656;
    	/**
    	 * huifubar01 is 2130837656 and ic_launcher_zy is 2130837658, and no field holds
    	 * 2130837657.
    	 */
    	public static int ic_launcher_zy=2130837658;
    	public static int ic_like=2130837659;
    	public static int ic_no_book_ts=2130837660;
    	public static int ic_no_book_ts_1=2130837661;
    	public static int icon_about_normal=2130837662;
    	public static int icon_about_selected=2130837663;
    	public static int icon_accelerate=2130837664;
    	public static int icon_add_book_1=2130837665;
    	public static int icon_add_book_catalog=2130837666;
    	public static int icon_add_homework=2130837667;
    	public static int icon_addanswer=2130837668;
    	public static int icon_addbook=2130837669;
    	public static int icon_advice_blue=2130837670;
    	public static int icon_advice_gray=2130837671;
    	public static int icon_advice_normal=2130837672;
    	public static int icon_advice_selected=2130837673;
    	public static int icon_answer_tips=2130837674;
    	public static int icon_apply_book_checked=2130837675;
    	public static int icon_apply_book_delete=2130837676;
    	public static int icon_apply_book_no_checked=2130837677;
    	public static int icon_arrow_blue=2130837678;
    	public static int icon_arrow_work=2130837679;
    	public static int icon_attend=2130837680;
    	public static int icon_barcode=2130837681;
    	public static int icon_barcode_zy=2130837682;
    	public static int icon_book_re=2130837683;
    	public static int icon_book_selected=2130837684;
    	public static int icon_book_update=2130837685;
    	public static int icon_bt_ld=2130837686;
    	public static int icon_btn_upload_answer=2130837687;
    	public static int icon_camera_white=2130837688;
    	public static int icon_check_answer=2130837689;
    	public static int icon_check_check=2130837690;
    	public static int icon_check_no_check=2130837691;
    	public static int icon_checked=2130837692;
    	public static int icon_checking=2130837693;
    	public static int icon_close=2130837694;
    	public static int icon_code=2130837695;
    	public static int icon_code_re=2130837696;
    	public static int icon_coin_shop=2130837697;
    	public static int icon_comments=2130837698;
    	public static int icon_comments_new=2130837699;
    	public static int icon_complete_test_paper=2130837700;
    	public static int icon_composition=2130837701;
    	public static int icon_correct=2130837702;
    	public static int icon_czzy=2130837703;
    	public static int icon_delete_page=2130837704;
    	public static int icon_down_triangle=2130837705;
    	public static int icon_error=2130837706;
    	public static int icon_error_1=2130837707;
    	public static int icon_full=2130837708;
    	public static int icon_grade_zy=2130837709;
    	public static int icon_hpyd=2130837710;
    	public static int icon_hpyd_r=2130837711;
    	public static int icon_invite=2130837712;
    	public static int icon_invite_new=2130837713;
    	public static int icon_jbts=2130837714;
    	public static int icon_jiao_checked=2130837715;
    	public static int icon_jiao_checking=2130837716;
    	public static int icon_jiao_hasanswer=2130837717;
    	public static int icon_jiao_unchecked=2130837718;
    	public static int icon_keyword=2130837719;
    	public static int icon_keyword_zy=2130837720;
    	public static int icon_liangdu_di=2130837721;
    	public static int icon_liangdu_gao=2130837722;
    	public static int icon_male_boy=2130837723;
    	public static int icon_male_girl=2130837724;
    	public static int icon_message_blue=2130837725;
    	public static int icon_message_normal=2130837726;
    	public static int icon_message_selected=2130837727;
    	public static int icon_message_white=2130837728;
    	public static int icon_minus=2130837729;
    	public static int icon_money_score=2130837730;
    	public static int icon_more_operate_arrow_normal=2130837731;
    	public static int icon_more_operate_arrow_selected=2130837732;
    	public static int icon_more_operate_share_normal=2130837733;
    	public static int icon_more_operate_share_selected=2130837734;
    	public static int icon_new_book_zy=2130837735;
    	public static int icon_next_page=2130837736;
    	public static int icon_no_selected=2130837737;
    	public static int icon_noctie=2130837738;
    	public static int icon_one_record=2130837739;
    	public static int icon_plus=2130837740;
    	public static int icon_plus_orange=2130837741;
    	public static int icon_pre_page=2130837742;
    	public static int icon_pull_down=2130837743;
    	public static int icon_qq=2130837744;
    	/**
    	 * icon_qq is 2130837744 and icon_qq_friend is 2130837746, and no field holds 2130837745.
    	 */
    	public static int icon_qq_friend=2130837746;
    	public static int icon_qq_friend_catalog=2130837747;
    	public static int icon_qq_friends=2130837748;
    	public static int icon_qq_friends_catalog=2130837749;
    	public static int icon_qq_new=2130837750;
    	public static int icon_qq_share=2130837751;
    	public static int icon_qq_zone_share=2130837752;
    	public static int icon_qqzone=2130837753;
    	public static int icon_qqzone_new=2130837754;
    	public static int icon_qzone_share=2130837755;
    	public static int icon_rotate=2130837756;
    	public static int icon_round_normal=2130837757;
    	public static int icon_round_selected=2130837758;
    	public static int icon_rwwc_top=2130837759;
    	public static int icon_scan=2130837760;
    	public static int icon_scan_normal=2130837761;
    	public static int icon_scan_selected=2130837762;
    	public static int icon_school=2130837763;
    	public static int icon_score_work=2130837764;
    	public static int icon_search=2130837765;
    	public static int icon_search_bar_code=2130837766;
    	public static int icon_search_barcode=2130837767;
    	public static int icon_search_grade=2130837768;
    	public static int icon_search_key_word=2130837769;
    	public static int icon_selected=2130837770;
    	public static int icon_setting_new=2130837771;
    	public static int icon_setting_normal=2130837772;
    	public static int icon_setting_selected=2130837773;
    	public static int icon_setting_white=2130837774;
    	public static int icon_sex=2130837775;
    	public static int icon_sex_select_female=2130837776;
    	public static int icon_sex_select_male=2130837777;
    	public static int icon_share=2130837778;
    	public static int icon_share_white=2130837779;
    	public static int icon_sign_new=2130837780;
    	public static int icon_slogan=2130837781;
    	public static int icon_sort=2130837782;
    	public static int icon_spyd=2130837783;
    	public static int icon_spyd_r=2130837784;
    	public static int icon_teacher_normal=2130837785;
    	public static int icon_teacher_selected=2130837786;
    	public static int icon_tjright=2130837787;
    	public static int icon_unchecked=2130837788;
    	public static int icon_update_normal=2130837789;
    	public static int icon_update_selected=2130837790;
    	public static int icon_upload_answer=2130837791;
    	public static int icon_upload_book=2130837792;
    	public static int icon_upload_ts=2130837793;
    	public static int icon_uploaded=2130837794;
    	public static int icon_uploading=2130837795;
    	public static int icon_uplogin=2130837796;
    	/**
    	 * icon_uplogin is 2130837796 and icon_vote_blue is 2130837798, and no field holds
    	 * 2130837797.
    	 */
    	public static int icon_vote_blue=2130837798;
    	public static int icon_vote_gray=2130837799;
    	public static int icon_waiting=2130837800;
    	public static int icon_warn=2130837801;
    	public static int icon_wechat=2130837802;
    	public static int icon_wechat_catalog=2130837803;
    	public static int icon_wechat_friends=2130837804;
    	public static int icon_wechat_friends_catalog=2130837805;
    	public static int icon_wechat_new=2130837806;
    	public static int icon_weixuanze_re=2130837807;
    	public static int icon_wenti=2130837808;
    	public static int icon_white_arrow=2130837809;
    	public static int icon_white_arrow_1=2130837810;
    	public static int icon_white_arrow_left=2130837811;
    	public static int icon_work_upload_test_paper=2130837812;
    	public static int icon_wtxq=2130837813;
    	public static int icon_x=2130837814;
    	public static int icon_xilie_re=2130837815;
    	public static int icon_xsrw=2130837816;
    	public static int icon_xsrw_top=2130837817;
    	public static int icon_xtld_wx=2130837818;
    	public static int icon_xtld_yx=2130837819;
    	public static int icon_xuanze_re=2130837820;
    	public static int icon_yljfy01=2130837821;
    	public static int icon_yljfy01_r=2130837822;
    	public static int icon_zoom_blue=2130837823;
    	public static int icon_zoom_gray=2130837824;
    	public static int icon_zoom_white=2130837825;
    	public static int icono_setting_white=2130837826;
    	/**
    	 * img_1 to img_4 are not evenly spaced, because img_1_pre and img_3_next sort between
    	 * them. img_1 is 2130837827, img_2 is 2130837829, img_3 is 2130837830 and img_4 is
    	 * 2130837832, so the steps are 2, 1 and 2.
    	 */
    	public static int img_1=2130837827;
    	public static int img_1_pre=2130837828;
    	public static int img_2=2130837829;
    	public static int img_3=2130837830;
    	public static int img_3_next=2130837831;
    	public static int img_4=2130837832;
    	public static int img_about_zy=2130837833;
    	public static int img_answer=2130837834;
    	public static int img_bottom_bg=2130837835;
    	public static int img_change_energy_normal=2130837836;
    	public static int img_change_energy_selected=2130837837;
    	public static int img_composition=2130837838;
    	public static int img_default_head=2130837839;
    	public static int img_default_head_bg=2130837840;
    	public static int img_energy=2130837841;
    	public static int img_enery=2130837842;
    	public static int img_enter_icon=2130837843;
    	public static int img_exchange_gift=2130837844;
    	public static int img_find_normal=2130837845;
    	public static int img_find_selected=2130837846;
    	public static int img_focus=2130837847;
    	public static int img_green_frame_bg=2130837848;
    	public static int img_hd_bg=2130837849;
    	public static int img_hd_bottom=2130837850;
    	public static int img_icon_about=2130837851;
    	public static int img_icon_advice=2130837852;
    	public static int img_icon_boy=2130837853;
    	public static int img_icon_gril=2130837854;
    	public static int img_icon_has_message=2130837855;
    	public static int img_icon_tell_friend=2130837856;
    	public static int img_icon_update=2130837857;
    	public static int img_invite=2130837858;
    	public static int img_invite_work=2130837859;
    	public static int img_job_set_normal=2130837860;
    	public static int img_job_set_selected=2130837861;
    	public static int img_junior_logo=2130837862;
    	public static int img_little_picker_check=2130837863;
    	public static int img_loading=2130837864;
    	public static int img_loading_type_1=2130837865;
    	public static int img_logo_2=2130837866;
    	public static int img_logo_zy=2130837867;
    	public static int img_money_orange=2130837868;
    	public static int img_money_red=2130837869;
    	public static int img_no_read=2130837870;
    	public static int img_notice=2130837871;
    	public static int img_persion_info_head=2130837872;
    	public static int img_persion_info_head_bg=2130837873;
    	public static int img_phone_blue=2130837874;
    	public static int img_phone_yellow=2130837875;
    	public static int img_picker_check=2130837876;
    	public static int img_question_frame=2130837877;
    	public static int img_remind=2130837878;
    	public static int img_setting_head=2130837879;
    	public static int img_share_wechat=2130837880;
    	public static int img_sign=2130837881;
    	public static int img_sign_in=2130837882;
    	public static int img_start_txt=2130837883;
    	public static int img_study_logo=2130837884;
    	public static int img_text_normal=2130837885;
    	public static int img_text_selected=2130837886;
    	public static int img_txt_present_change_local=2130837887;
    	public static int img_upload_answer=2130837888;
    	public static int img_zy_logo=2130837889;
    	public static int imgbg=2130837890;
    	public static int indicator_bg_bottom=2130837891;
    	public static int indicator_bg_top=2130837892;
    	public static int jiaoban=2130837893;
    	public static int job_set_round_blue=2130837894;
    	public static int job_set_round_gray=2130837895;
    	public static int k_back_bg=2130837896;
    	public static int k_grey_bg=2130837897;
    	public static int k_red_bg=2130837898;
    	public static int keyword_search_round=2130837899;
    	public static int left_bg=2130837900;
    	public static int left_bt_bg=2130837901;
    	public static int left_gradient=2130837902;
    	public static int left_item_grade_bg=2130837903;
    	public static int left_user_head_ic_bg=2130837904;
    	public static int line_bg=2130837905;
    	public static int line_bt_ld=2130837906;
    	public static int line_bt_ldt=2130837907;
    	public static int line_btfg=2130837908;
    	public static int line_message_left=2130837909;
    	public static int line_vertical=2130837910;
    	public static int list_view_divider=2130837911;
    	public static int listbg001=2130837912;
    	public static int listbg002=2130837913;
    	public static int little_star_gray=2130837914;
    	public static int little_star_orange=2130837915;
    	/**
    	 * loading1 to loading11 follow string order. loading10 (2130837917) and loading11
    	 * (2130837918) come straight after loading1 (2130837916), and loading2 is 2130837919. A
    	 * frame sequence in numeric order has to name each field rather than add an offset to
    	 * loading1.
    	 */
    	public static int loading1=2130837916;
    	public static int loading10=2130837917;
    	public static int loading11=2130837918;
    	public static int loading2=2130837919;
    	public static int loading3=2130837920;
    	public static int loading4=2130837921;
    	public static int loading5=2130837922;
    	public static int loading6=2130837923;
    	public static int loading7=2130837924;
    	public static int loading8=2130837925;
    	public static int loading9=2130837926;
    	public static int loading_anim=2130837927;
    	public static int loading_fr=2130837928;
    	public static int loading_rr=2130837929;
    	public static int login_edit_bg=2130837930;
    	public static int login_qq_bt_bg=2130837931;
    	public static int message_audit_round_no_pass=2130837932;
    	public static int message_audit_round_pass=2130837933;
    	public static int message_item_frame=2130837934;
    	public static int message_itme_bg=2130837935;
    	public static int message_notifier_round=2130837936;
    	public static int message_round_red=2130837937;
    	public static int message_title_round_red=2130837938;
    	public static int message_tongzhi=2130837939;
    	public static int message_xinshu=2130837940;
    	public static int message_yuefenbg=2130837941;
    	public static int mm_title_back_btn=2130837942;
    	public static int mm_title_back_focused=2130837943;
    	public static int mm_title_back_normal=2130837944;
    	public static int mm_title_back_pressed=2130837945;
    	public static int mmtitle_bg_alpha=2130837946;
    	public static int mokuai7_icon=2130837947;
    	public static int my_grade_line=2130837948;
    	public static int my_title_bg=2130837949;
    	public static int new_frame=2130837950;
    	public static int new_job_bg=2130837951;
    	public static int nickname_edit_ic=2130837952;
    	/**
    	 * no1, no2 and no3 take consecutive values, 2130837953 to 2130837955.
    	 */
    	public static int no1=2130837953;
    	public static int no2=2130837954;
    	public static int no3=2130837955;
    	public static int one_reward_image=2130837956;
    	public static int orange_frame=2130837957;
    	public static int orange_frame_background=2130837958;
    	public static int passwrod_left=2130837959;
    	public static int pinglunshu01=2130837960;
    	public static int plus_ic=2130837961;
    	public static int practice_first=2130837962;
    	public static int praise_clicked_ic=2130837963;
    	public static int praise_clicked_no_ic=2130837964;
    	public static int praise_ic=2130837965;
    	public static int praise_icon=2130837966;
    	public static int praise_no_ic=2130837967;
    	public static int progressbar=2130837968;
    	public static int publish_icon=2130837969;
    	public static int qqlogin=2130837970;
    	public static int qr_code_bg=2130837971;
    	public static int qr_code_sample=2130837972;
    	public static int question_item_seperate=2130837973;
    	public static int question_list_gradient=2130837974;
    	public static int question_no_answer=2130837975;
    	public static int question_no_question=2130837976;
    	public static int question_round_frame=2130837977;
    	public static int question_seperate_line=2130837978;
    	public static int rect_advice1=2130837979;
    	public static int rect_advice2=2130837980;
    	public static int rect_answer_page_normal=2130837981;
    	public static int rect_answer_page_selected=2130837982;
    	public static int rect_border_btn_new_book=2130837983;
    	public static int rect_border_new_book=2130837984;
    	public static int rect_border_white=2130837985;
    	public static int rect_complete_user=2130837986;
    	public static int rect_error_correction_btn=2130837987;
    	public static int rect_gray_answer=2130837988;
    	public static int rect_grey=2130837989;
    	public static int rect_grey_transparent=2130837990;
    	public static int rect_grey_transparent_1=2130837991;
    	public static int rect_search_button=2130837992;
    	public static int rect_search_button_green=2130837993;
    	public static int rect_search_button_unable=2130837994;
    	public static int rect_subject=2130837995;
    	public static int rect_subject_btn=2130837996;
    	public static int rect_upload_file=2130837997;
    	public static int rect_white=2130837998;
    	public static int rect_white_button=2130837999;
    	public static int rect_white_start=2130838000;
    	public static int rect_zy_select=2130838001;
    	public static int red_round=2130838002;
    	public static int regist_ic_1=2130838003;
    	public static int regist_no_ic=2130838004;
    	public static int regist_ok_ic=2130838005;
    	public static int reply_icon=2130838006;
    	public static int report_icon=2130838007;
    	public static int report_selector=2130838008;
    	public static int round_green_composition=2130838009;
    	public static int round_grey=2130838010;
    	public static int round_red_vip=2130838011;
    	public static int round_white=2130838012;
    	public static int scale_img=2130838013;
    	public static int scan_line=2130838014;
    	public static int scan_series_selector=2130838015;
    	public static int scanning_add_book=2130838016;
    	public static int scanning_add_book_1=2130838017;
    	public static int score_reward_img=2130838018;
    	public static int search_1=2130838019;
    	public static int search_1_1=2130838020;
    	public static int search_2=2130838021;
    	public static int search_2_rigit=2130838022;
    	public static int search_3=2130838023;
    	public static int search_4=2130838024;
    	public static int search_4_1=2130838025;
    	public static int search_5=2130838026;
    	public static int search_bg02=2130838027;
    	public static int search_bt_bg=2130838028;
    	public static int search_icon=2130838029;
    	public static int search_key_word_ts_ic=2130838030;
    	public static int search_keyword=2130838031;
    	public static int search_red_bt_bg=2130838032;
    	public static int seekbar_horizontal=2130838033;
    	public static int select_grade_frame=2130838034;
    	public static int select_grade_frame_pressed=2130838035;
    	public static int sendbut01=2130838036;
    	public static int serach_suit_bg=2130838037;
    	public static int sex_select_bg=2130838038;
    	public static int shadow=2130838039;
    	public static int share_dialog_bg=2130838040;
    	public static int share_link02=2130838041;
    	public static int shurukuang01=2130838042;
    	public static int sl_book_re=2130838043;
    	public static int spinner_bg=2130838044;
    	public static int success_add_book=2130838045;
    	public static int sweep_code=2130838046;
    	public static int sweep_rect=2130838047;
    	public static int sweep_slogan=2130838048;
    	public static int sweep_slogan_t=2130838049;
    	public static int tabbar01=2130838050;
    	public static int tabbg=2130838051;
    	public static int tabline01=2130838052;
    	public static int tabline02=2130838053;
    	public static int tishi_bg023=2130838054;
    	public static int title_bg=2130838055;
    	/**
    	 * title_bg_1 is listed right after title_bg, but their values differ by 50: 2130838105
    	 * against 2130838055.
    	 */
    	public static int title_bg_1=2130838105;
    	public static int tjdanicon=2130838056;
    	public static int top_text_img=2130838057;
    	public static int touxiangbg=2130838058;
    	public static int touxiangsize=2130838059;
    	public static int tuisongbg01=2130838060;
    	public static int txt_begin=2130838061;
    	public static int txt_beta=2130838062;
    	public static int txt_job_set=2130838063;
    	public static int txt_my_info=2130838064;
    	public static int txt_notice=2130838065;
    	public static int txt_score_record=2130838066;
    	public static int txt_welcome=2130838067;
    	public static int uncomplain_bg=2130838068;
    	public static int unlock=2130838069;
    	public static int upload_file_progress_bar_layer=2130838070;
    	public static int upload_next_book_bt_bg=2130838071;
    	public static int upload_question_frame=2130838072;
    	public static int upload_question_frame2=2130838073;
    	public static int upload_question_frame3=2130838074;
    	public static int upload_question_frame4=2130838075;
    	public static int user_head_ic_bg=2130838076;
    	public static int username_left=2130838077;
    	public static int vertical_scree_tips_ts=2130838078;
    	public static int vigour=2130838079;
    	public static int wblogin=2130838080;
    	/**
    	 * white (2130838103), draw_white (2130838106) and bg_white (2130837536) are three distinct
    	 * fields with three distinct values. A shared word in the name does not make them
    	 * interchangeable.
    	 */
    	public static int white=2130838103;
    	public static int wish_item_frame=2130838081;
    	public static int wish_progress=2130838082;
    	public static int wxlogin=2130838083;
    	public static int xiace_new_1=2130838084;
    	public static int xiaomi_code=2130838085;
    	/**
    	 * zy_01 to zy_04 take consecutive values, 2130838086 to 2130838089, in name order.
    	 */
    	public static int zy_01=2130838086;
    	public static int zy_02=2130838087;
    	public static int zy_03=2130838088;
    	public static int zy_04=2130838089;
    	public static int zy_corner_empty=2130838090;
    	public static int zy_corner_left=2130838091;
    	public static int zy_corner_right=2130838092;
    	public static int zy_frame_9=2130838093;
    	public static int zy_grid_item=2130838094;
    	public static int zy_icon_search_bg=2130838095;
    	/**
    	 * zy_search_btn is on the last line but is not the largest value: the ten fields listed
    	 * with the class comment hold 2130838097 to 2130838106. A new drawable's id cannot be
    	 * inferred from this line.
    	 */
    	public static int zy_search_btn=2130838096;
    }
    

    /**
     * String ids, not in name order by value. The nineteen bdp_update_ strings hold the lowest
     * block, 2131099655 to 2131099673, and recommend_books_tips holds the top value, 2131099738.
     * Every value from 2131099655 to 2131099738 is held by exactly one of the 84 fields, so this
     * range has no free slot.
     */
    public final static class StringRes{
    	/**
    	 * Since the fields are not final, neither action_settings nor any other field here is a
    	 * compile-time constant. None can serve as a case label in a switch, so code that branches
    	 * on these ids must compare them with if/else or a map.
    	 */
    	public static int action_settings=2131099680;
    	public static int add_btn=2131099725;
    	public static int add_series=2131099729;
    	public static int answer_tips=2131099698;
    	/**
    	 * bdp_update_request_net_error holds the smallest string value, 2131099655, though it
    	 * sorts partway through the bdp_update_ names. Within this group, name order and value
    	 * order do not agree.
    	 */
    	public static int bdp_update_action_download=2131099662;
    	public static int bdp_update_action_install=2131099663;
    	public static int bdp_update_as_action_cancel=2131099673;
    	public static int bdp_update_as_action_install=2131099672;
    	public static int bdp_update_as_download_complete=2131099670;
    	public static int bdp_update_as_install_tip=2131099671;
    	public static int bdp_update_as_notify_tip=2131099669;
    	public static int bdp_update_as_notify_title=2131099668;
    	public static int bdp_update_download_complete=2131099667;
    	public static int bdp_update_download_main_tip=2131099659;
    	public static int bdp_update_ignore=2131099665;
    	public static int bdp_update_install_main_tip=2131099660;
    	public static int bdp_update_minor_tip=2131099661;
    	public static int bdp_update_new_download=2131099666;
    	public static int bdp_update_not_now=2131099664;
    	public static int bdp_update_request_net_error=2131099655;
    	public static int bdp_update_title_as=2131099658;
    	public static int bdp_update_title_download=2131099656;
    	public static int bdp_update_title_install=2131099657;
    	public static int browse_use_systemlight=2131099737;
    	public static int cancel=2131099692;
    	public static int choose_series_tips=2131099727;
    	public static int choose_series_title=2131099726;
    	public static int confirm=2131099718;
    	public static int delete_tips=2131099736;
    	public static int download=2131099735;
    	public static int global_tips=2131099731;
    	public static int global_tips_btn1=2131099732;
    	public static int global_tips_btn2=2131099733;
    	public static int global_tips_btn3=2131099734;
    	public static int hello_world=2131099681;
    	public static int ikonw=2131099719;
    	/**
    	 * network_failure_desc (2131099701) and network_failure_description (2131099702) are two
    	 * separate strings. network_failure_ok holds 2131099699, below both.
    	 */
    	public static int network_failure_desc=2131099701;
    	public static int network_failure_description=2131099702;
    	public static int network_failure_ok=2131099699;
    	public static int network_failure_title=2131099700;
    	/**
    	 * By value, the new_job strings run step1 to step5 (2131099708 to 2131099712) and then
    	 * ask1 to ask5 (2131099713 to 2131099717). Within each five, the number in the name rises
    	 * by one with the value.
    	 */
    	public static int new_job_ask1=2131099713;
    	public static int new_job_ask2=2131099714;
    	public static int new_job_ask3=2131099715;
    	public static int new_job_ask4=2131099716;
    	public static int new_job_ask5=2131099717;
    	public static int new_job_btn=2131099705;
    	public static int new_job_content=2131099706;
    	public static int new_job_content1=2131099707;
    	public static int new_job_step1=2131099708;
    	public static int new_job_step2=2131099709;
    	public static int new_job_step3=2131099710;
    	public static int new_job_step4=2131099711;
    	public static int new_job_step5=2131099712;
    	public static int new_job_title=2131099703;
    	public static int new_job_title1=2131099704;
    	public static int no_series=2131099724;
    	public static int other=2131099720;
    	public static int praise_count=2131099697;
    	/**
    	 * By value, the from_bottom labels run pull (2131099677), release (2131099678), refreshing
    	 * (2131099679). This matches the plain labels at 2131099674 to 2131099676 but differs from
    	 * their name order in the list.
    	 */
    	public static int pull_to_refresh_from_bottom_pull_label=2131099677;
    	public static int pull_to_refresh_from_bottom_refreshing_label=2131099679;
    	public static int pull_to_refresh_from_bottom_release_label=2131099678;
    	public static int pull_to_refresh_pull_label=2131099674;
    	public static int pull_to_refresh_refreshing_label=2131099676;
    	public static int pull_to_refresh_release_label=2131099675;
    	public static int recommend_books_tips=2131099738;
    	/**
    	 * StringRes.report1 to report4 (2131099693 to 2131099696) share their names with
    	 * IdRes.report1 to report4 (2131296486 to 2131296489). The qualifying class keeps a text
    	 * lookup from receiving a view id.
    	 */
    	public static int report1=2131099693;
    	public static int report2=2131099694;
    	public static int report3=2131099695;
    	public static int report4=2131099696;
    	public static int scan_series_content=2131099722;
    	public static int scan_series_tips=2131099721;
    	public static int scan_series_title=2131099723;
    	public static int search_no_series_tips=2131099730;
    	public static int search_series_tips=2131099728;
    	public static int sorry_desc=2131099683;
    	public static int sorry_unload=2131099682;
    	public static int title_complain=2131099690;
    	public static int uncomplain_text=2131099691;
    	/**
    	 * The xlistview header strings take 2131099684 to 2131099687 and the footer strings
    	 * 2131099688 to 2131099689, so by value the headers come first although the footers are
    	 * listed above them.
    	 */
    	public static int xlistview_footer_hint_normal=2131099688;
    	public static int xlistview_footer_hint_ready=2131099689;
    	public static int xlistview_header_hint_loading=2131099686;
    	public static int xlistview_header_hint_normal=2131099684;
    	public static int xlistview_header_hint_ready=2131099685;
    	public static int xlistview_header_last_time=2131099687;
    }
    
    /**
     * View ids, from 2131296256 (selected_view) to 2131296927 (iv_study_text_thrid). They are
     * listed in name order, but their values do not follow it. Numbered series are not always
     * spaced evenly, as view_1 to view_5 show, so an id has to be read from its own field rather
     * than worked out from a neighbour.
     */
    public final static class IdRes{
    	public static int about_version_code=2131296272;
    	public static int action_icon=2131296367;
    	public static int action_tv=2131296366;
    	public static int add_catalog_ll=2131296905;
    	public static int album=2131296505;
    	public static int answer_number_tv=2131296398;
    	public static int answer_select_number_tv=2131296397;
    	public static int ask_tv=2131296609;
    	public static int auto_focus=2131296260;
    	public static int back=2131296585;
    	public static int blur_bg=2131296482;
    	public static int book_itme_ll=2131296915;
    	public static int book_size_ll=2131296450;
    	public static int book_size_tv=2131296451;
    	public static int both=2131296279;
    	public static int bottom_container=2131296302;
    	public static int bottom_context_ll=2131296908;
    	public static int bottom_edit_container=2131296386;
    	public static int bottom_ll=2131296375;
    	public static int bottom_rl=2131296713;
    	public static int bth_next_page=2131296856;
    	public static int btn_about=2131296663;
    	public static int btn_action_1=2131296433;
    	public static int btn_add_book=2131296685;
    	public static int btn_add_book_2=2131296459;
    	public static int btn_add_catalog=2131296686;
    	public static int btn_add_code=2131296351;
    	public static int btn_advice=2131296654;
    	public static int btn_back=2131296348;
    	public static int btn_barcode=2131296834;
    	public static int btn_book=2131296346;
    	public static int btn_bottom_1=2131296452;
    	public static int btn_bottom_2=2131296453;
    	public static int btn_bottom_3=2131296454;
    	public static int btn_bottom_5=2131296455;
    	public static int btn_bottom_6=2131296714;
    	/**
    	 * btn_c_1 to btn_c_5 take consecutive values, 2131296404 to 2131296408, so btn_c_1 + (n -
    	 * 1) reaches btn_c_n here.
    	 */
    	public static int btn_c_1=2131296404;
    	public static int btn_c_2=2131296405;
    	public static int btn_c_3=2131296406;
    	public static int btn_c_4=2131296407;
    	public static int btn_c_5=2131296408;
    	public static int btn_cancel=2131296589;
    	public static int btn_cancel_update=2131296849;
    	public static int btn_check=2131296438;
    	public static int btn_choice=2131296480;
    	public static int btn_choose_school=2131296768;
    	public static int btn_close=2131296530;
    	public static int btn_coles=2131296339;
    	public static int btn_commit=2131296303;
    	public static int btn_commit1=2131296593;
    	public static int btn_commit2=2131296594;
    	public static int btn_commit3=2131296595;
    	public static int btn_commit_container=2131296592;
    	public static int btn_complete=2131296476;
    	public static int btn_concern=2131296709;
    	public static int btn_confirm_delete=2131296621;
    	public static int btn_cover_photo=2131296341;
    	public static int btn_delete=2131296687;
    	public static int btn_district=2131296699;
    	public static int btn_download=2131296885;
    	public static int btn_ed=2131296890;
    	public static int btn_error_correction=2131296395;
    	public static int btn_female=2131296645;
    	public static int btn_full=2131296501;
    	public static int btn_grade=2131296321;
    	public static int btn_has_code=2131296326;
    	public static int btn_has_not_code=2131296327;
    	public static int btn_image=2131296880;
    	public static int btn_image1=2131296520;
    	public static int btn_image2=2131296521;
    	public static int btn_ing=2131296888;
    	public static int btn_invite=2131296551;
    	public static int btn_keyword=2131296833;
    	public static int btn_last=2131296740;
    	public static int btn_layout_full=2131296477;
    	public static int btn_login=2131296630;
    	public static int btn_logout=2131296673;
    	public static int btn_lost_answer=2131296771;
    	public static int btn_lost_catalog=2131296770;
    	public static int btn_male=2131296644;
    	public static int btn_my_keyword=2131296676;
    	public static int btn_new_book=2131296835;
    	public static int btn_new_job=2131296540;
    	public static int btn_new_job1=2131296602;
    	public static int btn_new_job2=2131296603;
    	public static int btn_new_job3=2131296604;
    	public static int btn_new_job4=2131296605;
    	public static int btn_new_job5=2131296606;
    	public static int btn_next=2131296512;
    	public static int btn_nickname=2131296691;
    	public static int btn_no=2131296895;
    	public static int btn_other=2131296590;
    	public static int btn_photo1=2131296883;
    	public static int btn_photo2=2131296884;
    	public static int btn_pre=2131296855;
    	public static int btn_qq_login=2131296625;
    	public static int btn_question1=2131296360;
    	public static int btn_question2=2131296361;
    	public static int btn_realname=2131296692;
    	public static int btn_refresh=2131296614;
    	public static int btn_register=2131296631;
    	public static int btn_rotate=2131296519;
    	public static int btn_scan=2131296330;
    	public static int btn_scan_xiaomi=2131296354;
    	public static int btn_school=2131296702;
    	public static int btn_search=2131296617;
    	public static int btn_search_bar_code=2131296806;
    	public static int btn_search_bar_code_rl=2131296783;
    	public static int btn_search_grade=2131296807;
    	public static int btn_search_key_word=2131296808;
    	public static int btn_search_key_word_rl=2131296784;
    	public static int btn_select_grade=2131296320;
    	public static int btn_select_subject=2131296322;
    	public static int btn_service=2131296296;
    	public static int btn_sex=2131296695;
    	public static int btn_share_tencent=2131296751;
    	public static int btn_share_tencent_qq=2131296562;
    	public static int btn_share_tencent_qqzone=2131296557;
    	public static int btn_share_wechat=2131296571;
    	public static int btn_share_wechat_zone=2131296566;
    	public static int btn_show_pwd=2131296767;
    	public static int btn_sign_in=2131296545;
    	public static int btn_subject=2131296323;
    	public static int btn_type=2131296789;
    	public static int btn_update=2131296529;
    	public static int btn_upload=2131296394;
    	public static int btn_upload_1=2131296332;
    	public static int btn_upload_answer=2131296754;
    	public static int btn_upload_book=2131296580;
    	public static int btn_upload_book_1=2131296575;
    	public static int btn_upload_in_answer=2131296715;
    	public static int btn_upload_next=2131296537;
    	public static int btn_upload_no=2131296867;
    	public static int btn_upload_question=2131296745;
    	public static int btn_uploaded=2131296862;
    	public static int btn_uploaded_help=2131296872;
    	public static int btn_uploading=2131296857;
    	public static int btn_version=2131296324;
    	public static int button1=2131296822;
    	public static int button_back=2131296315;
    	public static int caozuo_ll=2131296403;
    	public static int caozuo_ll_2=2131296410;
    	public static int caozuo_rl=2131296390;
    	public static int capture_container=2131296308;
    	public static int capture_crop_view=2131296310;
    	public static int capture_mask_bottom=2131296312;
    	public static int capture_mask_left=2131296313;
    	public static int capture_mask_right=2131296314;
    	public static int capture_mask_top=2131296309;
    	public static int capture_preview=2131296307;
    	public static int capture_scan_line=2131296311;
    	public static int cb=2131296495;
    	public static int chapter_ll=2131296718;
    	public static int checkBox1=2131296527;
    	/**
    	 * check_1 to check_4 take consecutive values, 2131296779 to 2131296782.
    	 */
    	public static int check_1=2131296779;
    	public static int check_2=2131296780;
    	public static int check_3=2131296781;
    	public static int check_4=2131296782;
    	public static int check_delete=2131296586;
    	public static int check_little=2131296526;
    	public static int choice=2131296293;
    	public static int cip_iv=2131296910;
    	public static int close=2131296506;
    	public static int close_ll=2131296511;
    	public static int code_add_ll=2131296350;
    	public static int code_iv=2131296911;
    	public static int code_tv=2131296913;
    	public static int collection_ll=2131296380;
    	public static int collection_tv=2131296381;
    	public static int comment_btn=2131296469;
    	public static int comment_count=2131296470;
    	public static int container=2131296499;
    	public static int context_sv=2131296340;
    	public static int copy_invitation_code_bt=2131296840;
    	public static int count_tv=2131296365;
    	public static int coverphoto_iv=2131296909;
    	/**
    	 * decode, decode_failed and decode_succeeded take 2131296261 to 2131296263, and
    	 * encode_failed and encode_succeeded continue the run at 2131296264 and 2131296265.
    	 */
    	public static int decode=2131296261;
    	public static int decode_failed=2131296262;
    	public static int decode_succeeded=2131296263;
    	public static int disabled=2131296280;
    	public static int dismiss=2131296294;
    	public static int download_bt=2131296720;
    	public static int download_bt_1=2131296725;
    	public static int download_bt_no=2131296721;
    	public static int download_bt_no_1=2131296726;
    	public static int edit_QR_Code=2131296329;
    	public static int edit_QR_Code_1=2131296352;
    	public static int edit_account=2131296628;
    	public static int edit_advice=2131296304;
    	public static int edit_code_rl=2131296787;
    	public static int edit_info=2131296498;
    	public static int edit_invite=2131296473;
    	public static int edit_key_word=2131296682;
    	public static int edit_nickname=2131296643;
    	public static int edit_password=2131296629;
    	public static int edit_school=2131296358;
    	public static int encode_failed=2131296264;
    	public static int encode_succeeded=2131296265;
    	public static int error_bt=2131296392;
    	public static int example_img=2131296877;
    	public static int feedback_tv=2131296688;
    	public static int file_progress=2131296878;
    	public static int filecount_textview=2131296524;
    	public static int filename_textview=2131296523;
    	public static int filephoto_imgview=2131296522;
    	public static int fl_inner=2131296738;
    	public static int flip=2131296286;
    	public static int floor_tv=2131296374;
    	public static int front=2131296587;
    	public static int fullscreen=2131296290;
    	public static int grade=2131296597;
    	public static int gridView1=2131296705;
    	public static int grid_keyword=2131296803;
    	public static int grid_upload=2131296331;
    	public static int gridview=2131296257;
    	public static int gv_grids=2131296344;
    	public static int gv_subjects=2131296345;
    	public static int gv_version=2131296343;
    	public static int horzontal_view=2131296809;
    	public static int htxtcenter_menu=2131296427;
    	public static int icon_search=2131296677;
    	public static int icon_share=2131296826;
    	public static int image=2131296596;
    	public static int imageView1=2131296525;
    	public static int image_example=2131296342;
    	public static int image_full=2131296820;
    	public static int image_message=2131296678;
    	public static int image_message_ll=2131296675;
    	public static int image_no_answer=2131296753;
    	public static int image_setting=2131296674;
    	public static int image_view1=2131296516;
    	public static int image_view2=2131296517;
    	public static int img=2131296588;
    	public static int img1=2131296850;
    	public static int img2=2131296852;
    	/**
    	 * img_1 to img_5 interleave with view_n, txt_n and img_arrow_n. view_1 is 2131296650,
    	 * img_1 651, txt_1 652 and img_arrow_1 653, then btn_advice takes 654 before view_2 at
    	 * 655. The img values are 651, 656, 660, 665 and 670.
    	 */
    	public static int img_1=2131296651;
    	public static int img_2=2131296656;
    	public static int img_3=2131296660;
    	public static int img_4=2131296665;
    	public static int img_5=2131296670;
    	public static int img_ad=2131296819;
    	public static int img_answer=2131296760;
    	public static int img_answer1=2131296755;
    	public static int img_answer2=2131296757;
    	public static int img_arrow=2131296539;
    	public static int img_arrow_1=2131296653;
    	public static int img_arrow_2=2131296658;
    	public static int img_arrow_3=2131296662;
    	public static int img_arrow_4=2131296667;
    	public static int img_arrow_5=2131296672;
    	/**
    	 * img_cover1 to img_cover4 take consecutive values, 2131296814 to 2131296817.
    	 */
    	public static int img_cover1=2131296814;
    	public static int img_cover2=2131296815;
    	public static int img_cover3=2131296816;
    	public static int img_cover4=2131296817;
    	public static int img_download=2131296886;
    	public static int img_entry=2131296547;
    	public static int img_entry3=2131296577;
    	public static int img_entry3_1=2131296582;
    	public static int img_entry_1=2131296564;
    	public static int img_entry_1_1=2131296573;
    	public static int img_entry_invite=2131296553;
    	public static int img_first=2131296711;
    	public static int img_full=2131296449;
    	public static int img_head=2131296363;
    	public static int img_icon=2131296764;
    	public static int img_invite=2131296552;
    	public static int img_new_job=2131296541;
    	public static int img_next=2131296861;
    	public static int img_next1=2131296866;
    	public static int img_next11=2131296894;
    	public static int img_next12=2131296899;
    	public static int img_next1_help=2131296876;
    	public static int img_next1_no=2131296871;
    	public static int img_notice=2131296907;
    	public static int img_qq_entry_1=2131296559;
    	public static int img_qq_share=2131296558;
    	public static int img_question=2131296759;
    	public static int img_question1=2131296747;
    	public static int img_question_1=2131296851;
    	public static int img_question_2=2131296853;
    	public static int img_score_work=2131296533;
    	public static int img_share=2131296563;
    	public static int img_share_1=2131296572;
    	public static int img_sign_in=2131296546;
    	public static int img_unlock=2131296478;
    	public static int img_upload_book=2131296576;
    	public static int img_upload_book_1=2131296581;
    	public static int img_upload_next=2131296538;
    	public static int img_uploaded=2131296863;
    	public static int img_uploaded1=2131296891;
    	public static int img_uploaded2=2131296896;
    	public static int img_uploaded_help=2131296873;
    	public static int img_uploaded_no=2131296868;
    	public static int img_uploading=2131296858;
    	public static int img_waiting=2131296917;
    	public static int img_wechat_zone_share_1=2131296567;
    	public static int img_wechatzone_entry_1_1=2131296568;
    	public static int include1=2131296300;
    	public static int inputView=2131296510;
    	public static int invite_isok_ic=2131296474;
    	public static int invite_no_tv=2131296475;
    	public static int iv_1=2131296794;
    	public static int iv_111=2131296708;
    	public static int iv_2=2131296795;
    	public static int iv_3=2131296796;
    	public static int iv_main_pic=2131296500;
    	/**
    	 * By value, the iv_study fields run first, text_first, fouth, second, text_second, thrid,
    	 * text_thrid, from 2131296921 to 2131296927. That is their string order, not the order a
    	 * number in the name would suggest.
    	 */
    	public static int iv_study_first=2131296921;
    	public static int iv_study_fouth=2131296923;
    	public static int iv_study_second=2131296924;
    	public static int iv_study_text_first=2131296922;
    	public static int iv_study_text_second=2131296925;
    	public static int iv_study_text_thrid=2131296927;
    	public static int iv_study_thrid=2131296926;
    	public static int launch_product_query=2131296266;
    	public static int lay=2131296515;
    	public static int lay_2=2131296518;
    	public static int lay_add_book=2131296356;
    	public static int lay_add_book_1=2131296460;
    	public static int lay_add_summer_homework=2131296777;
    	public static int lay_answer=2131296712;
    	public static int lay_apply_book=2131296804;
    	public static int lay_book=2131296317;
    	public static int lay_bottom=2131296632;
    	public static int lay_btn=2131296739;
    	public static int lay_concern=2131296536;
    	public static int lay_enter=2131296802;
    	public static int lay_error=2131296813;
    	public static int lay_full=2131296821;
    	public static int lay_image=2131296439;
    	public static int lay_main=2131296633;
    	public static int lay_no_answer=2131296752;
    	public static int lay_no_permission=2131296825;
    	public static int lay_no_question=2131296742;
    	public static int lay_qq_friend=2131296416;
    	public static int lay_qq_friends=2131296415;
    	public static int lay_question=2131296746;
    	public static int lay_root=2131296514;
    	public static int lay_scan=2131296319;
    	public static int lay_search=2131296775;
    	public static int lay_search_result=2131296355;
    	public static int lay_search_tv_ll=2131296776;
    	public static int lay_share=2131296750;
    	public static int lay_tell_friend=2131296668;
    	public static int lay_title=2131296531;
    	public static int lay_wechat_friend=2131296418;
    	public static int lay_wechat_friends=2131296417;
    	public static int layour_page_warning_layer=2131296389;
    	public static int layout_blue=2131296647;
    	public static int layout_bottom=2131296615;
    	public static int layout_btn=2131296497;
    	public static int layout_code=2131296328;
    	public static int layout_flipper=2131296823;
    	public static int layout_full=2131296507;
    	public static int layout_move=2131296832;
    	public static int layout_my_score=2131296532;
    	public static int layout_no_book=2131296458;
    	public static int layout_opration_layer=2131296402;
    	public static int layout_opration_layer_ll=2131296401;
    	public static int layout_page=2131296778;
    	public static int layout_scroll=2131296831;
    	public static int layout_stop=2131296382;
    	public static int layout_two_list=2131296791;
    	public static int left=2131296288;
    	public static int light_one=2131296411;
    	public static int light_two=2131296413;
    	public static int like_num_tv=2131296448;
    	public static int lin_other_btns=2131296434;
    	public static int line=2131296463;
    	public static int line_view=2131296797;
    	public static int list=2131296457;
    	public static int list_advice=2131296362;
    	public static int list_book=2131296846;
    	public static int list_book_1=2131296906;
    	public static int list_cancel=2131296503;
    	public static int list_chapter=2131296722;
    	public static int list_container=2131296616;
    	public static int list_file_list=2131296706;
    	public static int list_function=2131296502;
    	/**
    	 * IdRes.list_item (2131296854) and LayoutRes.list_item (2130903132) differ. This one
    	 * belongs in view lookups.
    	 */
    	public static int list_grade=2131296508;
    	public static int list_item=2131296854;
    	public static int list_local=2131296812;
    	public static int list_message=2131296635;
    	public static int list_next=2131296793;
    	public static int list_page=2131296400;
    	public static int list_pre=2131296792;
    	public static int list_province=2131296811;
    	public static int list_question=2131296763;
    	public static int list_score_record=2131296773;
    	public static int list_search_result=2131296318;
    	public static int list_user_answer=2131296728;
    	public static int ll_1=2131296396;
    	public static int llay_bottom=2131296729;
    	public static int loading=2131296483;
    	public static int lv=2131296493;
    	public static int manualOnly=2131296281;
    	public static int margin=2131296291;
    	public static int message_rl=2131296634;
    	public static int middle_line=2131296756;
    	public static int month_ll=2131296637;
    	public static int month_tv=2131296638;
    	public static int my_book_rl=2131296786;
    	public static int new_job_img=2131296543;
    	public static int no_answer_rl=2131296716;
    	public static int no_content_iv=2131296798;
    	public static int no_keylist_rl=2131296799;
    	public static int no_ll=2131296901;
    	public static int no_rl=2131296774;
    	public static int no_series_container=2131296610;
    	public static int no_tv=2131296902;
    	public static int none=2131296292;
    	public static int notice_tv=2131296359;
    	public static int num_lv=2131296824;
    	/**
    	 * numberPassword, textPassword, textVisiblePassword and textWebPassword take consecutive
    	 * values, 2131296275 to 2131296278.
    	 */
    	public static int numberPassword=2131296275;
    	public static int number_word=2131296599;
    	public static int ok=2131296496;
    	public static int pager=2131296387;
    	public static int photograph=2131296504;
    	public static int pop_layout=2131296485;
    	public static int praise_btn=2131296467;
    	public static int praise_icon=2131296465;
    	public static int praise_ll=2131296376;
    	public static int praise_no_ll=2131296378;
    	public static int praise_no_tv=2131296379;
    	public static int praise_ok_tv=2131296377;
    	public static int praise_tv=2131296468;
    	public static int preview_view=2131296298;
    	public static int pro_bar=2131296492;
    	/**
    	 * both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart and
    	 * pullUpFromBottom hold the consecutive values 2131296279 to 2131296285, in that name
    	 * order, although the list separates them.
    	 */
    	public static int pullDownFromTop=2131296282;
    	public static int pullFromEnd=2131296283;
    	public static int pullFromStart=2131296284;
    	public static int pullUpFromBottom=2131296285;
    	public static int pull_list=2131296430;
    	public static int pull_to_refresh_image=2131296734;
    	public static int pull_to_refresh_progress=2131296735;
    	public static int pull_to_refresh_sub_text=2131296737;
    	public static int pull_to_refresh_text=2131296736;
    	public static int question_tv=2131296608;
    	public static int quit=2131296267;
    	public static int random_tv=2131296383;
    	public static int rank_container=2131296918;
    	public static int rank_icon=2131296920;
    	public static int rank_tv=2131296919;
    	public static int reply_line=2131296472;
    	public static int reply_tips=2131296471;
    	/**
    	 * report1 to report4 take consecutive view ids, 2131296486 to 2131296489, and are distinct
    	 * from the StringRes fields of the same names.
    	 */
    	public static int report1=2131296486;
    	public static int report2=2131296487;
    	public static int report3=2131296488;
    	public static int report4=2131296489;
    	public static int report_btn=2131296464;
    	public static int restart_preview=2131296268;
    	public static int return_scan_result=2131296269;
    	public static int reveal=2131296295;
    	public static int right=2131296289;
    	public static int right_iv=2131296357;
    	public static int right_iv1=2131296730;
    	public static int right_tv=2131296843;
    	public static int rl=2131296494;
    	public static int rl_1=2131296333;
    	/**
    	 * rl_1 to rl_4 take consecutive values, 2131296333 to 2131296336.
    	 */
    	public static int rl_2=2131296334;
    	public static int rl_3=2131296335;
    	public static int rl_4=2131296336;
    	public static int rotate=2131296287;
    	public static int scan_series_btn=2131296613;
    	public static int scan_top=2131296612;
    	public static int scroll_view=2131296601;
    	public static int scrollview=2131296259;
    	public static int search_bg=2131296679;
    	public static int search_book_contents_failed=2131296270;
    	public static int search_book_contents_succeeded=2131296271;
    	public static int search_key_word_et_rl=2131296845;
    	public static int search_key_word_tv_rl=2131296844;
    	public static int search_rl=2131296683;
    	public static int search_suit=2131296785;
    	public static int seekBar=2131296414;
    	/**
    	 * Smallest view id in this class, 2131296256. gridview (2131296257) and webview
    	 * (2131296258) follow directly.
    	 */
    	public static int selected_view=2131296256;
    	/**
    	 * The view id slidingmenumain is 2131296828. LayoutRes.slidingmenumain is 2130903186, a
    	 * different number under the same name.
    	 */
    	public static int slidingmenumain=2131296828;
    	public static int spinner_item_label=2131296829;
    	public static int split=2131296273;
    	public static int success_rl=2131296338;
    	public static int tag_first=2131296274;
    	public static int test_paper_name=2131296841;
    	public static int text=2131296600;
    	public static int textPassword=2131296276;
    	public static int textVisiblePassword=2131296277;
    	public static int textWebPassword=2131296278;
    	public static int text_1=2131296810;
    	public static int text_version=2131296710;
    	public static int textview_title=2131296316;
    	public static int time=2131296912;
    	public static int tip_icon=2131296607;
    	public static int tips=2131296462;
    	public static int title_name=2131296393;
    	public static int title_number_4_tv=2131296337;
    	public static int title_rl=2131296391;
    	public static int title_txt_name=2131296707;
    	public static int top=2131296591;
    	public static int top_container=2131296364;
    	public static int top_iv=2131296881;
    	public static int top_margin_container=2131296461;
    	public static int top_nav=2131296301;
    	public static int top_tv=2131296689;
    	public static int total_progress=2131296879;
    	public static int ts=2131296805;
    	public static int ts2=2131296731;
    	public static int ts3=2131296732;
    	public static int ts4=2131296733;
    	public static int tv_cancel=2131296490;
    	public static int tv_laoding_status=2131296484;
    	public static int two_ll=2131296684;
    	public static int txt=2131296297;
    	/**
    	 * txt_1 to txt_5 hold 2131296652, 2131296657, 2131296661, 2131296666 and 2131296671. The
    	 * steps of 5, 4, 5 and 5 follow the interleaving described at img_1.
    	 */
    	public static int txt_1=2131296652;
    	public static int txt_2=2131296657;
    	public static int txt_3=2131296661;
    	public static int txt_4=2131296666;
    	public static int txt_5=2131296671;
    	public static int txt_action_2=2131296435;
    	public static int txt_action_3=2131296436;
    	public static int txt_advice=2131296370;
    	public static int txt_answer_time=2131296748;
    	public static int txt_aversion=2131296443;
    	public static int txt_book_name=2131296441;
    	public static int txt_book_num=2131296818;
    	public static int txt_btnsystem_light=2131296412;
    	public static int txt_chapter=2131296719;
    	public static int txt_chapter_name=2131296437;
    	public static int txt_coin=2131296761;
    	public static int txt_coin_num=2131296535;
    	public static int txt_concern=2131296837;
    	public static int txt_concern_num=2131296611;
    	public static int txt_content=2131296642;
    	public static int txt_continue=2131296916;
    	public static int txt_district=2131296701;
    	public static int txt_district_tag=2131296700;
    	public static int txt_download_num=2131296887;
    	public static int txt_ed_num=2131296893;
    	public static int txt_energy=2131296548;
    	public static int txt_energy3=2131296578;
    	public static int txt_energy3_1=2131296583;
    	public static int txt_energy_1_qq=2131296565;
    	public static int txt_energy_1_qqzone=2131296560;
    	public static int txt_energy_1_wechat=2131296574;
    	public static int txt_energy_1_wechat_zone=2131296569;
    	public static int txt_energy_invite=2131296554;
    	public static int txt_energy_num=2131296549;
    	public static int txt_energy_num3=2131296579;
    	public static int txt_energy_num3_1=2131296584;
    	public static int txt_energy_num_invite=2131296555;
    	public static int txt_first=2131296618;
    	public static int txt_grade=2131296440;
    	public static int txt_grade_name=2131296509;
    	public static int txt_grade_tag=2131296698;
    	public static int txt_grade_title=2131296446;
    	public static int txt_gv_item=2131296513;
    	public static int txt_has_book_txt=2131296801;
    	public static int txt_head=2131296442;
    	public static int txt_info=2131296528;
    	public static int txt_ing_num=2131296889;
    	public static int txt_intro=2131296765;
    	public static int txt_item=2131296622;
    	public static int txt_last=2131296839;
    	public static int txt_local=2131296479;
    	public static int txt_local0=2131296690;
    	public static int txt_main_tip=2131296431;
    	public static int txt_message=2131296640;
    	public static int txt_minor_tip=2131296432;
    	public static int txt_msg_num=2131296681;
    	public static int txt_msg_num_rl=2131296680;
    	public static int txt_my_coin=2131296762;
    	public static int txt_my_energy=2131296534;
    	public static int txt_name=2131296368;
    	public static int txt_new_job=2131296542;
    	public static int txt_nickname=2131296648;
    	public static int txt_no_book=2131296347;
    	public static int txt_no_book_txt=2131296800;
    	public static int txt_no_message=2131296636;
    	public static int txt_no_num=2131296898;
    	public static int txt_notifier=2131296639;
    	public static int txt_num=2131296827;
    	public static int txt_page=2131296429;
    	public static int txt_per_people_invite=2131296556;
    	public static int txt_praise=2131296466;
    	public static int txt_press=2131296447;
    	public static int txt_previous=2131296425;
    	public static int txt_progress=2131296848;
    	public static int txt_q=2131296743;
    	public static int txt_q2=2131296744;
    	public static int txt_question=2131296741;
    	public static int txt_ranking=2131296769;
    	public static int txt_realname=2131296694;
    	public static int txt_realname_tag=2131296693;
    	public static int txt_reason=2131296641;
    	public static int txt_recent=2131296836;
    	public static int txt_register=2131296766;
    	public static int txt_reply=2131296371;
    	public static int txt_reply_time=2131296372;
    	public static int txt_schedule=2131296491;
    	public static int txt_school=2131296704;
    	public static int txt_school_tag=2131296703;
    	public static int txt_score=2131296772;
    	public static int txt_second=2131296619;
    	public static int txt_sex=2131296697;
    	public static int txt_sex_tag=2131296696;
    	public static int txt_sign=2131296624;
    	public static int txt_solve_num=2131296456;
    	public static int txt_subject=2131296445;
    	public static int txt_subject_title=2131296444;
    	public static int txt_sum=2131296623;
    	public static int txt_third=2131296620;
    	public static int txt_time=2131296369;
    	public static int txt_title=2131296349;
    	public static int txt_txt=2131296859;
    	public static int txt_txt1=2131296864;
    	public static int txt_txt11=2131296892;
    	public static int txt_txt12=2131296897;
    	public static int txt_txt1_help=2131296874;
    	public static int txt_txt1_no=2131296869;
    	public static int txt_type=2131296790;
    	public static int txt_upload_num=2131296900;
    	public static int txt_upload_txt=2131296749;
    	public static int txt_uploaded_num=2131296865;
    	public static int txt_uploaded_num_help=2131296875;
    	public static int txt_uploaded_num_no=2131296870;
    	public static int txt_uploader=2131296842;
    	public static int txt_uploading_num=2131296860;
    	public static int txt_user_answer=2131296724;
    	public static int txt_user_name=2131296373;
    	public static int txt_verification_code=2131296838;
    	public static int txt_version=2131296325;
    	public static int txt_vigour=2131296649;
    	public static int txt_volumes=2131296788;
    	public static int txt_wait=2131296847;
    	public static int txtcenter_menu=2131296422;
    	public static int txtcenter_menu_ll=2131296420;
    	public static int txtleft_main=2131296419;
    	public static int txtleft_sub=2131296421;
    	public static int txtnext_left=2131296426;
    	public static int txtnext_right=2131296428;
    	public static int txtright_main=2131296424;
    	public static int txtright_sub=2131296423;
    	public static int type_name=2131296598;
    	/**
    	 * uncomplain_bg is both a view id here (2131296481) and a drawable (2130838068). Both are
    	 * plain ints, so passing the wrong one compiles.
    	 */
    	public static int uncomplain_bg=2131296481;
    	public static int update_catalog_ll=2131296903;
    	public static int update_ll=2131296914;
    	public static int upload_ll=2131296904;
    	public static int user_answer_ll=2131296723;
    	public static int user_book_size=2131296727;
    	public static int v_1=2131296399;
    	public static int v_1_1=2131296409;
    	/**
    	 * view_2 - view_1 is 5 (2131296655 - 2131296650), but view_3 - view_2 is 4. btn_advice,
    	 * btn_about and lay_tell_friend each fall between two of the view groups, and nothing
    	 * falls between the second and third, so no fixed stride reaches view_n.
    	 */
    	public static int view_1=2131296650;
    	public static int view_2=2131296655;
    	public static int view_3=2131296659;
    	public static int view_4=2131296664;
    	public static int view_5=2131296669;
    	public static int view_close=2131296646;
    	public static int view_index=2131296758;
    	public static int view_line=2131296544;
    	public static int view_line1=2131296550;
    	public static int view_line4=2131296570;
    	public static int view_line6=2131296561;
    	public static int view_pager=2131296385;
    	public static int viewfinder_view=2131296299;
    	public static int wb_login_ll=2131296626;
    	public static int webview=2131296258;
    	public static int week_tv=2131296384;
    	public static int welcome_points=2131296306;
    	public static int welcome_vp=2131296305;
    	public static int wx_login_ll=2131296627;
    	public static int xiaomi_code_add_ll=2131296353;
    	public static int yes_answer_sv=2131296717;
    	public static int zhuyi=2131296882;
    	public static int zoomListView=2131296388;
    }
    
    /**
     * Attribute id arrays, each followed by int fields that give positions in it. In the
     * TypedArray that Android's obtainStyledAttributes returns for an array, the attribute at
     * array position i is read at index i. So each index field must equal its attribute's position
     * in the array named by its prefix. Together the four arrays cover 2130771968 to 2130772020
     * with no overlap and no gap: gridPasswordView lowest, then PullToRefresh, SlidingMenu and
     * SwipeListView.
     */
    public static final class Styleable {  
        
        /**
         * 19 attribute ids, 2130771976 to 2130771994, in rising order. The comma after the last
         * element adds no element, so PullToRefresh.length is 19 and the highest valid index is
         * 18. final fixes only the reference: assigning PullToRefresh[i] changes the array for
         * every holder of it.
         */
        public static final int[] PullToRefresh = { 
          2130771976, 
          2130771977, 
          2130771978,
          2130771979,
          2130771980,
          2130771981,
          2130771982,
          2130771983,
          2130771984,
          2130771985,
          2130771986,
          2130771987,
          2130771988,
          2130771989,
          2130771990,
          2130771991,
          2130771992,
          2130771993,
          2130771994,
        }; 
        
        /**
         * Index 0 selects PullToRefresh[0], which is 2130771976. The indices 0 to 18 below follow
         * the array one element each, so reordering the array also changes what every index
         * selects.
         */
        public static int PullToRefresh_ptrRefreshableViewBackground = 0; 
        public static int PullToRefresh_ptrHeaderBackground = 1;
        public static int PullToRefresh_ptrHeaderTextColor = 2; 
        public static int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * Worked through the array, index 4 gives PullToRefresh[4], which is 2130771980.
         */
        public static int PullToRefresh_ptrMode = 4;
        public static int PullToRefresh_ptrShowIndicator = 5;
        public static int PullToRefresh_ptrDrawable = 6;
        public static int PullToRefresh_ptrDrawableStart = 7; 
        public static int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * Index 9 selects PullToRefresh[9], which is 2130771985.
         */
        public static int PullToRefresh_ptrOverScroll = 9;
        public static int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static int PullToRefresh_ptrAnimationStyle = 12; 
        public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;  
        public static int PullToRefresh_ptrListViewExtrasEnabled = 14; 
        public static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static int PullToRefresh_ptrAdapterViewBackground = 16;
        public static int PullToRefresh_ptrDrawableTop = 17; 
        /**
         * Index 18 selects the last element, 2130771994. An index of 19 or more would be outside
         * the array.
         */
        public static int PullToRefresh_ptrDrawableBottom = 18; 
        
        /**
         * 14 ids, 2130771995 to 2130772008, starting one above PullToRefresh's last element. Its
         * indices, 0 to 13, follow below. As with the other arrays, final keeps the reference
         * fixed but not the elements.
         */
        public static final int[] SlidingMenu={
        	2130771995,
        	2130771996,
        	2130771997,
        	2130771998,
        	2130771999,
        	2130772000,
        	2130772001,
        	2130772002,
        	2130772003,
        	2130772004,
        	2130772005,
        	2130772006,
        	2130772007,
     	    2130772008,
        };
        
        /**
         * Index 0 selects SlidingMenu[0], which is 2130771995.
         */
        public static int  SlidingMenu_mode=0;
    	public static int  SlidingMenu_viewAbove=1;
    	public static int  SlidingMenu_viewBehind=2;
    	/**
    	 * Index 3 gives SlidingMenu[3], which is 2130771998.
    	 */
    	public static int  SlidingMenu_behindOffset=3;
    	public static int  SlidingMenu_behindWidth=4;
    	public static int  SlidingMenu_behindScrollScale=5;
    	public static int  SlidingMenu_touchModeAbove=6;
    	public static int  SlidingMenu_touchModeBehind=7;
    	public static int  SlidingMenu_shadowDrawable=8;
    	public static int  SlidingMenu_shadowWidth=9;
    	public static int  SlidingMenu_fadeEnabled=10;
    	public static int  SlidingMenu_fadeDegree=11;
    	public static int  SlidingMenu_selectorEnabled=12;
    	/**
    	 * Index 13 selects the last element, 2130772008, so the index fields reach exactly the 14
    	 * entries of the array.
    	 */
    	public static int  SlidingMenu_selectorDrawable=13;
    	
    	//password
        public static final int[] gridPasswordView = {
        	2130771968, 
            2130771969,
            2130771970,
            2130771971,
            2130771972,
            2130771973,
            2130771974,
            2130771975,
         }; 
       
         /**
          * The gridPasswordView array holds eight ids, 2130771968 to 2130771975, the lowest
          * attribute values in this class. These indices 0 to 7 select them in order, so index 0
          * gives 2130771968.
          */
         public static int gridPasswordView_textColor = 0; 
         public static int gridPasswordView_textSize = 1;
         public static int gridPasswordView_lineColor = 2;
         public static int gridPasswordView_gridColor = 3;
         public static int gridPasswordView_lineWidth = 4;
         /**
          * Index 5 selects gridPasswordView[5], which is 2130771973.
          */
         public static int gridPasswordView_passwordLength = 5; 
         public static int gridPasswordView_passwordTransformation = 6;
         /**
          * Index 7 selects the last element, 2130771975. Eight indices match eight entries.
          */
         public static int gridPasswordView_passwordType = 7;

         //滑动菜单
         public static final int[] SwipeListView = {
         	2130772009,
         	2130772010,
         	2130772011,
         	2130772012,
         	2130772013,
         	2130772014,
         	2130772015,
         	2130772016,
         	2130772017,
         	2130772018,
         	2130772019,
         	2130772020
         };
         
         /**
          * The SwipeListView array holds twelve ids, 2130772009 to 2130772020, starting right
          * after SlidingMenu's last. These indices 0 to 11 select them in order, so index 0 gives
          * 2130772009.
          */
         public static int SwipeListView_swipeOpenOnLongPress=0;
         public static int SwipeListView_swipeAnimationTime=1;
         public static int SwipeListView_swipeOffsetLeft=2;
         public static int SwipeListView_swipeOffsetRight=3;
         public static int SwipeListView_swipeCloseAllItemsWhenMoveList=4;
         public static int SwipeListView_swipeFrontView=5;
         public static int SwipeListView_swipeBackView=6;
         /**
          * Index 7 selects SwipeListView[7], which is 2130772016.
          */
         public static int SwipeListView_swipeMode=7;
         public static int SwipeListView_swipeActionLeft=8;
         public static int SwipeListView_swipeActionRight=9;
         public static int SwipeListView_swipeDrawableChecked=10;
         /**
          * Index 11 selects the last element, 2130772020, the highest attribute id in this class.
          */
         public static int SwipeListView_swipeDrawableUnchecked=11;
    }  
    
    /**
     * Dimension ids, from 2131230720 (indicator_right_padding) to 2131230904 (padding_4px). The px
     * figure is part of each name, while the field holds an id, not a length. Arithmetic on two
     * fields yields no size, and the values follow neither name order nor the sizes in the names.
     */
    public final static class DimenRes{
    	public static int activity_horizontal_margin=2131230729;
    	public static int activity_vertical_margin=2131230730;
    	public static int book_item_ic_height=2131230745;
    	public static int book_item_ic_width=2131230744;
    	public static int catalog_item_ic_height=2131230741;
    	public static int catalog_item_ic_width=2131230740;
    	public static int divider_height_11px=2131230899;
    	public static int header_footer_internal_padding=2131230725;
    	public static int header_footer_left_right_padding=2131230723;
    	public static int header_footer_top_bottom_padding=2131230724;
    	public static int height_110px=2131230854;
    	public static int height_119px=2131230858;
    	public static int height_122px=2131230859;
    	public static int height_12px=2131230866;
    	public static int height_140px=2131230865;
    	public static int height_160px=2131230849;
    	public static int height_189px=2131230903;
    	public static int height_20px=2131230860;
    	public static int height_221px=2131230856;
    	public static int height_22px=2131230857;
    	public static int height_309px=2131230847;
    	public static int height_38px=2131230850;
    	public static int height_40px=2131230861;
    	public static int height_41px=2131230852;
    	public static int height_547px=2131230900;
    	public static int height_54px=2131230862;
    	public static int height_56px=2131230870;
    	public static int height_5px=2131230867;
    	public static int height_67px=2131230853;
    	public static int height_6px=2131230869;
    	public static int height_70px=2131230846;
    	public static int height_76px=2131230868;
    	public static int height_79px=2131230855;
    	public static int height_80px=2131230851;
    	public static int height_86px=2131230864;
    	public static int height_90px=2131230848;
    	public static int height_98px=2131230863;
    	public static int heigt_424=2131230901;
    	/**
    	 * The three indicator_ fields hold the lowest dimension values, 2131230720 to 2131230722.
    	 * By value they run right_padding, corner_radius, internal_padding.
    	 */
    	public static int indicator_corner_radius=2131230721;
    	public static int indicator_internal_padding=2131230722;
    	public static int indicator_right_padding=2131230720;
    	public static int item_height_167px=2131230898;
    	public static int job_set_itme_height=2131230733;
    	public static int left_item_height=2131230897;
    	public static int list_divider_height=2131230746;
    	public static int list_divider_height_advice=2131230747;
    	public static int margin_100px=2131230772;
    	/**
    	 * margin_10px (2131230801) has a smaller id than margin_5px (2131230802), and margin_100px
    	 * (2131230772) smaller than both. So comparing two fields says nothing about which margin
    	 * is larger.
    	 */
    	public static int margin_10px=2131230801;
    	public static int margin_114px=2131230774;
    	public static int margin_120px=2131230771;
    	public static int margin_122px=2131230773;
    	public static int margin_12px=2131230875;
    	public static int margin_135px=2131230775;
    	public static int margin_13px=2131230810;
    	public static int margin_14px=2131230885;
    	public static int margin_15px=2131230883;
    	public static int margin_16px=2131230776;
    	public static int margin_17px=2131230780;
    	public static int margin_18px=2131230881;
    	/**
    	 * margin_19_5px is an ordinary field, 2131230812. Its name does not follow the pattern of
    	 * a whole number before px.
    	 */
    	public static int margin_19_5px=2131230812;
    	public static int margin_19px=2131230792;
    	public static int margin_200px=2131230770;
    	public static int margin_20px=2131230884;
    	public static int margin_22px=2131230880;
    	public static int margin_23px=2131230814;
    	public static int margin_24px=2131230796;
    	public static int margin_25px=2131230805;
    	public static int margin_26px=2131230794;
    	public static int margin_27px=2131230871;
    	public static int margin_28px=2131230797;
    	public static int margin_29px=2131230804;
    	public static int margin_2px=2131230803;
    	public static int margin_30px=2131230882;
    	public static int margin_31px=2131230777;
    	public static int margin_32px=2131230800;
    	public static int margin_33px=2131230778;
    	public static int margin_34px=2131230785;
    	public static int margin_35px=2131230798;
    	public static int margin_36px=2131230872;
    	public static int margin_37px=2131230795;
    	public static int margin_38px=2131230813;
    	public static int margin_39px=2131230789;
    	public static int margin_40px=2131230782;
    	public static int margin_41px=2131230787;
    	public static int margin_42px=2131230808;
    	public static int margin_43px=2131230784;
    	public static int margin_44px=2131230788;
    	public static int margin_45px=2131230815;
    	public static int margin_46px=2131230793;
    	public static int margin_47px=2131230874;
    	public static int margin_48px=2131230873;
    	public static int margin_49px=2131230786;
    	public static int margin_50px=2131230799;
    	public static int margin_52px=2131230806;
    	public static int margin_53px=2131230807;
    	public static int margin_54px=2131230816;
    	public static int margin_56px=2131230769;
    	public static int margin_58px=2131230783;
    	public static int margin_59px=2131230768;
    	public static int margin_5px=2131230802;
    	public static int margin_60px=2131230817;
    	public static int margin_61px=2131230818;
    	public static int margin_63px=2131230877;
    	public static int margin_64px=2131230879;
    	public static int margin_66px=2131230779;
    	public static int margin_6px=2131230790;
    	public static int margin_72px=2131230876;
    	public static int margin_76px=2131230781;
    	public static int margin_80px=2131230809;
    	public static int margin_86px=2131230811;
    	public static int margin_8px=2131230878;
    	public static int margin_9px=2131230791;
    	public static int message_left_height_g=2131230738;
    	public static int message_left_width=2131230737;
    	public static int new_job_height=2131230748;
    	public static int padding_12px=2131230836;
    	public static int padding_13px=2131230835;
    	public static int padding_14px=2131230844;
    	public static int padding_16px=2131230830;
    	public static int padding_174px=2131230823;
    	public static int padding_17px=2131230825;
    	public static int padding_19px=2131230819;
    	public static int padding_209px=2131230822;
    	public static int padding_20px=2131230820;
    	public static int padding_227px=2131230821;
    	public static int padding_22px=2131230824;
    	public static int padding_23px=2131230832;
    	public static int padding_24px=2131230827;
    	public static int padding_25px=2131230833;
    	public static int padding_27px=2131230826;
    	public static int padding_28px=2131230837;
    	public static int padding_29=2131230843;
    	public static int padding_32px=2131230839;
    	public static int padding_33px=2131230840;
    	public static int padding_36px=2131230842;
    	public static int padding_39px=2131230834;
    	public static int padding_40px=2131230828;
    	public static int padding_42px=2131230829;
    	public static int padding_44px=2131230841;
    	public static int padding_4px=2131230904;
    	public static int padding_6px=2131230831;
    	public static int padding_72px=2131230838;
    	public static int padding_8px=2131230845;
    	/**
    	 * The three pulldown_ fields are consecutive by value in the order headerview_height
    	 * (2131230726), move_deviation (2131230727) and auto_incremental (2131230728), not in the
    	 * name order listed here.
    	 */
    	public static int pulldown_auto_incremental=2131230728;
    	public static int pulldown_headerview_height=2131230726;
    	public static int pulldown_move_deviation=2131230727;
    	/**
    	 * slidingmenu_offset (2131230731) and shadow_width (2131230732) are adjacent in value
    	 * although the list separates them.
    	 */
    	public static int shadow_width=2131230732;
    	public static int slidingmenu_offset=2131230731;
    	public static int spacing_30px=2131230886;
    	public static int spcaing_15px=2131230887;
    	public static int swipe_left=2131230739;
    	public static int title_height=2131230742;
    	public static int title_text_size=2131230743;
    	/**
    	 * Among the txt_size_ fields, txt_size_29px holds the lowest value (2131230749) and
    	 * txt_size_19px the highest (2131230766). A larger number in the name does not mean a
    	 * larger id.
    	 */
    	public static int txt_size_18px=2131230767;
    	public static int txt_size_19px=2131230766;
    	public static int txt_size_20px=2131230752;
    	public static int txt_size_22px=2131230753;
    	public static int txt_size_24px=2131230757;
    	public static int txt_size_25px=2131230754;
    	public static int txt_size_26px=2131230756;
    	public static int txt_size_27px=2131230751;
    	public static int txt_size_28px=2131230750;
    	public static int txt_size_29px=2131230749;
    	public static int txt_size_30px=2131230764;
    	public static int txt_size_32px=2131230762;
    	public static int txt_size_33px=2131230765;
    	public static int txt_size_34px=2131230763;
    	public static int txt_size_36px=2131230755;
    	public static int txt_size_40px=2131230760;
    	public static int txt_size_41px=2131230761;
    	public static int txt_size_53px=2131230759;
    	public static int txt_size_54px=2131230758;
    	public static int user_head_ic_bg_width_height=2131230736;
    	public static int user_head_ic_width_height=2131230735;
    	public static int user_icon_bg_size_150px=2131230895;
    	public static int user_icon_bg_size_175px=2131230896;
    	public static int user_icon_size=2131230888;
    	public static int user_icon_size_146px=2131230894;
    	public static int user_icon_size_155px=2131230893;
    	public static int userinfo_edit_height=2131230734;
    	public static int width_100px=2131230891;
    	public static int width_140=2131230902;
    	public static int width_164px=2131230889;
    	public static int width_193px=2131230892;
    	public static int width_88px=2131230890;
    }
    
    /**
     * Animation ids, 2130968576 to 2130968591, one per field with no gaps. Here name order and
     * value order agree, so alpha_in is the smallest and slide_out_to_top the largest.
     */
    public final static class AnimRes{
    	/**
    	 * alpha_in and alpha_out are adjacent, 2130968576 and 2130968577. Each in/out or
    	 * enter/exit pair in this class differs by one in the same way.
    	 */
    	public static int alpha_in=2130968576;
    	public static int alpha_out=2130968577;
    	public static int close_enter=2130968578;
    	public static int close_exit=2130968579;
    	public static int left_in=2130968580;
    	public static int left_out=2130968581;
    	public static int open_enter=2130968582;
    	public static int open_exit=2130968583;
    	public static int pophidden_anim=2130968584;
    	public static int popshow_anim=2130968585;
    	public static int right_in=2130968586;
    	public static int right_out=2130968587;
    	/**
    	 * The four slide_ animations take 2130968588 to 2130968591. By value they run
    	 * in_from_bottom, in_from_top, out_to_bottom, out_to_top.
    	 */
    	public static int slide_in_from_bottom=2130968588;
    	public static int slide_in_from_top=2130968589;
    	public static int slide_out_to_bottom=2130968590;
    	public static int slide_out_to_top=2130968591;
    }
      
    
}
