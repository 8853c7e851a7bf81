package com.quadelio.mysikhi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ambilwarna_arrow_down=0x7f020000;
        public static final int ambilwarna_arrow_right=0x7f020001;
        public static final int ambilwarna_cursor=0x7f020002;
        public static final int ambilwarna_hue=0x7f020003;
        public static final int ambilwarna_target=0x7f020004;
        public static final int back_button=0x7f020005;
        public static final int background=0x7f020006;
        public static final int btn_footer_selector=0x7f020007;
        public static final int button=0x7f020008;
        public static final int button_pressed=0x7f020009;
        public static final int calendar_sign=0x7f02000a;
        public static final int checkbox_selected=0x7f02000b;
        public static final int checkbox_unselected=0x7f02000c;
        public static final int common_btn_selector=0x7f02000d;
        public static final int fav=0x7f02000e;
        public static final int footer=0x7f02000f;
        public static final int footer_button_normal=0x7f020010;
        public static final int footer_button_pressed=0x7f020011;
        public static final int footer_button_pressed3=0x7f020012;
        public static final int header=0x7f020013;
        public static final int header_background=0x7f020014;
        public static final int home=0x7f020015;
        public static final int home_p=0x7f020016;
        public static final int ibani_bg=0x7f020017;
        public static final int ibani_bg16x9=0x7f020018;
        public static final int ibani_bg4x3=0x7f020019;
        public static final int ibani_bg_landscape=0x7f02001a;
        public static final int ic_action_search=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int icon=0x7f02001d;
        public static final int input_text=0x7f02001e;
        public static final int item_background=0x7f02001f;
        public static final int item_background_focused=0x7f020020;
        public static final int list_item_background=0x7f020021;
        public static final int more=0x7f020022;
        public static final int normal_button=0x7f020023;
        public static final int setting=0x7f020024;
        public static final int star=0x7f020025;
        public static final int star_y=0x7f020026;
        public static final int switch_off=0x7f020027;
        public static final int switch_on=0x7f020028;
    }
    public static final class anim {
        public static final int slide_left=0x7f040000;
        public static final int slide_right=0x7f040001;
    }
    public static final class layout {
        public static final int activity_detail_screen=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int ambilwarna_dialog=0x7f030002;
        public static final int calendar=0x7f030003;
        public static final int calendar_item=0x7f030004;
        public static final int custompreference=0x7f030005;
        public static final int layout_base_screen=0x7f030006;
        public static final int layout_calendar_list_item_titled=0x7f030007;
        public static final int layout_calendar_list_item_untitled=0x7f030008;
        public static final int layout_calendar_list_screen=0x7f030009;
        public static final int layout_coming_soon_screen=0x7f03000a;
        public static final int layout_contactus_screen=0x7f03000b;
        public static final int layout_detail_list=0x7f03000c;
        public static final int layout_detail_main_screen=0x7f03000d;
        public static final int layout_detail_screen=0x7f03000e;
        public static final int layout_footer=0x7f03000f;
        public static final int layout_header=0x7f030010;
        public static final int layout_header_calendar=0x7f030011;
        public static final int layout_header_detail=0x7f030012;
        public static final int layout_header_main=0x7f030013;
        public static final int layout_header_normal=0x7f030014;
        public static final int layout_language_select_screen=0x7f030015;
        public static final int layout_list_screen=0x7f030016;
        public static final int layout_main_screen=0x7f030017;
        public static final int layout_more_select_screen=0x7f030018;
        public static final int layout_row_detail=0x7f030019;
        public static final int layout_settings_screen=0x7f03001a;
        public static final int layout_splash_screen=0x7f03001b;
        public static final int main=0x7f03001c;
        public static final int rowlayout=0x7f03001d;
        public static final int rowlayout_favorite=0x7f03001e;
    }
    public static final class id {
        public static final int Button2=0x7f0b0035;
        public static final int Button3=0x7f0b0036;
        public static final int Button4=0x7f0b0037;
        public static final int ImageView4=0x7f0b002d;
        public static final int ImageView5=0x7f0b0031;
        public static final int ScrollView01=0x7f0b0027;
        public static final int TextView3=0x7f0b002e;
        public static final int TextView4=0x7f0b0032;
        public static final int ambilwarna_cursor=0x7f0b0006;
        public static final int ambilwarna_state=0x7f0b0008;
        public static final int ambilwarna_target=0x7f0b0007;
        public static final int ambilwarna_viewContainer=0x7f0b0003;
        public static final int ambilwarna_viewHue=0x7f0b0005;
        public static final int ambilwarna_viewSatBri=0x7f0b0004;
        public static final int ambilwarna_warnaBaru=0x7f0b000a;
        public static final int ambilwarna_warnaLama=0x7f0b0009;
        public static final int button1=0x7f0b0020;
        public static final int button2=0x7f0b0022;
        public static final int button3=0x7f0b002f;
        public static final int button4=0x7f0b0033;
        public static final int checkBox1=0x7f0b001e;
        public static final int content_container=0x7f0b0002;
        public static final int custompref=0x7f0b0014;
        public static final int date=0x7f0b0012;
        public static final int datePicker1=0x7f0b0043;
        public static final int date_icon=0x7f0b0013;
        public static final int editText1=0x7f0b0038;
        public static final int editText2=0x7f0b003a;
        public static final int editText3=0x7f0b003c;
        public static final int favoriteRowLeftImage=0x7f0b0047;
        public static final int favoriteRowRightImage=0x7f0b0048;
        public static final int footer_container=0x7f0b0018;
        public static final int footer_favorities=0x7f0b002a;
        public static final int footer_home=0x7f0b0029;
        public static final int footer_main_layout=0x7f0b0028;
        public static final int footer_more=0x7f0b0030;
        public static final int footer_settings=0x7f0b002c;
        public static final int fragment_container=0x7f0b0000;
        public static final int frame=0x7f0b0026;
        public static final int gridView=0x7f0b000f;
        public static final int header=0x7f0b000b;
        public static final int header_container=0x7f0b0001;
        public static final int icon=0x7f0b0046;
        public static final int imageView1=0x7f0b001c;
        public static final int imageView2=0x7f0b001a;
        public static final int imageView3=0x7f0b002b;
        public static final int label=0x7f0b0045;
        public static final int layout1=0x7f0b0019;
        public static final int layout2=0x7f0b001b;
        public static final int main_container=0x7f0b0017;
        public static final int main_layout=0x7f0b0034;
        public static final int menu_settings=0x7f0b0049;
        public static final int next=0x7f0b000e;
        public static final int openButton=0x7f0b0044;
        public static final int previous=0x7f0b000c;
        public static final int relativeLayout1=0x7f0b001f;
        public static final int relativeLayout2=0x7f0b0039;
        public static final int relativeLayout3=0x7f0b003b;
        public static final int relativeLayout4=0x7f0b003d;
        public static final int relativeLayout5=0x7f0b003e;
        public static final int relativeLayout6=0x7f0b003f;
        public static final int relativeLayout7=0x7f0b0040;
        public static final int relativeLayout8=0x7f0b0041;
        public static final int relativeLayout9=0x7f0b0042;
        public static final int scrollView1=0x7f0b0010;
        public static final int textView1=0x7f0b0011;
        public static final int textView2=0x7f0b001d;
        public static final int textView3=0x7f0b0021;
        public static final int textView4=0x7f0b0023;
        public static final int textView5=0x7f0b0024;
        public static final int textView6=0x7f0b0025;
        public static final int title=0x7f0b000d;
        public static final int txtfontcolorday=0x7f0b0015;
        public static final int txtfontcolornight=0x7f0b0016;
    }
    public static final class raw {
        public static final int e_aartee=0x7f050000;
        public static final int e_anand_sahib=0x7f050001;
        public static final int e_ardaas=0x7f050002;
        public static final int e_asa_di_var=0x7f050003;
        public static final int e_baareh_maahaa=0x7f050004;
        public static final int e_basant_ki_var=0x7f050005;
        public static final int e_chandi_di_var=0x7f050006;
        public static final int e_chaupai_sahib=0x7f050007;
        public static final int e_jaap_sahib=0x7f050008;
        public static final int e_japji_sahib=0x7f050009;
        public static final int e_kirtan_sohila=0x7f05000a;
        public static final int e_lavaan=0x7f05000b;
        public static final int e_raag_mala=0x7f05000c;
        public static final int e_rehraas_sahib=0x7f05000d;
        public static final int e_shabad_hazaray=0x7f05000e;
        public static final int e_slok_mahala_9=0x7f05000f;
        public static final int e_sukhmani_sahib=0x7f050010;
        public static final int e_tav_prasad_savaiye=0x7f050011;
        public static final int g_01_akwl_ausqiq=0x7f050012;
        public static final int g_02_anudu_swihb=0x7f050013;
        public static final int g_03_ardws=0x7f050014;
        public static final int g_04_awrqi=0x7f050015;
        public static final int g_05_awsw_di_vwr=0x7f050016;
        public static final int g_06_bwrh_mwhw=0x7f050017;
        public static final int g_07_bsmq_ki_vwr=0x7f050018;
        public static final int g_08_cmfi_di_vwr=0x7f050019;
        public static final int g_09_copei_swihb=0x7f05001a;
        public static final int g_10_duk_bmjni_swihb=0x7f05001b;
        public static final int g_11_jwpu_swihb=0x7f05001c;
        public static final int g_12_jpuji_swihb=0x7f05001d;
        public static final int g_13_soihlw=0x7f05001e;
        public static final int g_14_lwvnw=0x7f05001f;
        public static final int g_15_pynqis_a_kri=0x7f050020;
        public static final int g_16_rwg_mwlw=0x7f050021;
        public static final int g_17_rhrwis_swihb=0x7f050022;
        public static final int g_18_lok_mhlw_9=0x7f050023;
        public static final int g_19_sbd_hzwry=0x7f050024;
        public static final int g_20_sukmni_swihb=0x7f050025;
        public static final int g_21_qi_prswid_sv_xy=0x7f050026;
        public static final int x_banilist=0x7f050027;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_main=0x7f070003;
        public static final int open=0x7f070004;
        public static final int hello=0x7f070005;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
    }
    public static final class dimen {
        public static final int ambilwarna_hsvHeight=0x7f060000;
        public static final int ambilwarna_hsvWidth=0x7f060001;
        public static final int ambilwarna_hueWidth=0x7f060002;
        public static final int ambilwarna_spacer=0x7f060003;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class color {
        public static final int white=0x7f080001;
        public static final int text_color=0x7f080000;
    }
}
