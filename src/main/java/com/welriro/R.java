package com.welriro;

public final class R {

    private R() {
    }

    public static final class array {
        public static int tips = 2130903040;

        private array() {
        }
    }

    public static final class id {
        public static int alertText = 2131296323;
        public static int bgView = 2131296334;
        public static int contentLayout = 2131296450;
        public static int contentText = 2131296452;
        public static int en_screen_add_todo = 2131296463;
        public static int en_screen_item_content = 2131296464;
        public static int en_screen_item_icon = 2131296465;
        public static int en_screen_item_tag = 2131296466;
        public static int en_screen_item_time = 2131296467;
        public static int en_screen_item_title = 2131296468;
        public static int en_screen_title = 2131296469;
        public static int en_screen_widget_list = 2131296470;
        public static int groupTitleText = 2131296486;
        public static int memoLayout = 2131296521;
        public static int titleText = 2131296617;
        public static int todoText = 2131296619;

        private id() {
        }
    }

    public static final class color {
        public static int splash_color = 2131099794;

        private color() {
        }
    }

    public static final class mipmap {
        public static int en_widget_logo = 2131623936;
        public static int en_widget_logo_done = 2131623937;
        public static int ic_launcher = 2131623938;
        public static int launch_image = 2131623939;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int memo_widget_2x2 = 2131951619;
        public static int memo_widget_4x2 = 2131951620;
        public static int memo_widget_4x4 = 2131951621;
        public static int schedule_widget_4x2 = 2131951623;
        public static int schedule_widget_4x4 = 2131951624;
        public static int todo_widget_2x2 = 2131951626;
        public static int todo_widget_4x2 = 2131951627;
        public static int todo_widget_4x4 = 2131951628;

        private xml() {
        }
    }

    public static final class drawable {
        public static int background = 2131230801;
        public static int launch_background = 2131230866;
        public static int widget_bg_shape = 2131230884;
        public static int widget_preview_memo_2x2 = 2131230885;
        public static int widget_preview_memo_4x2 = 2131230886;
        public static int widget_preview_memo_4x4 = 2131230887;
        public static int widget_preview_schedule_4x2 = 2131230888;
        public static int widget_preview_schedule_4x4 = 2131230889;
        public static int widget_preview_todo_2x2 = 2131230890;
        public static int widget_preview_todo_4x2 = 2131230891;
        public static int widget_preview_todo_4x4 = 2131230892;

        private drawable() {
        }
    }

    public static final class layout {
        public static int screen_memo_widget_item = 2131494083;
        public static int screen_task_group_widget_item = 2131494084;
        public static int screen_task_widget_item = 2131494085;
        public static int screen_widget_detail_content_layout = 2131494086;
        public static int screen_widget_detail_layout = 2131494087;
        public static int screen_widget_item = 2131494088;

        private layout() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131820743;
        public static int NormalTheme = 2131820744;
        public static int NullAnimation = 2131820745;
        public static int WelcomeTheme2 = 2131820892;

        private style() {
        }
    }

    public static final class string {
        public static int a_tomorrow_title = 2131755008;
        public static int account_manager = 2131755036;
        public static int activity_1 = 2131755042;
        public static int activity_2 = 2131755043;
        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131755044;
        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131755045;
        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131755046;
        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131755047;
        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755048;
        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755049;
        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131755050;
        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755051;
        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131755052;
        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755053;
        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131755054;
        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755055;
        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755056;
        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131755057;
        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131755058;
        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755059;
        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755060;
        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131755061;
        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131755062;
        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131755063;
        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755064;
        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755065;
        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755066;
        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755067;
        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755068;
        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755069;
        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131755070;
        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131755071;
        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131755072;
        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131755073;
        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755074;
        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755075;
        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755076;
        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131755077;
        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131755078;
        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755079;
        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131755080;
        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131755081;
        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755082;
        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131755083;
        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755084;
        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131755085;
        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131755086;
        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131755087;
        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131755088;
        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755089;
        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131755090;
        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131755091;
        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131755092;
        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131755093;
        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131755094;
        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131755095;
        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755096;
        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131755097;
        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131755098;
        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131755099;
        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131755100;
        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131755101;
        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131755102;
        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131755103;
        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131755104;
        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755105;
        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755106;
        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131755107;
        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755108;
        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131755109;
        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755110;
        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131755111;
        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755112;
        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755113;
        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131755114;
        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131755115;
        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755116;
        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755117;
        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131755118;
        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131755119;
        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131755120;
        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755121;
        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755122;
        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755123;
        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755124;
        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755125;
        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755126;
        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131755127;
        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131755128;
        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131755129;
        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131755130;
        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755131;
        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755132;
        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755133;
        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131755134;
        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131755135;
        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755136;
        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131755137;
        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131755138;
        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755139;
        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131755140;
        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755141;
        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131755142;
        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131755143;
        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131755144;
        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755145;
        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131755146;
        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131755147;
        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131755148;
        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131755149;
        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131755150;
        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131755151;
        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755152;
        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131755153;
        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131755154;
        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131755155;
        public static int app_logo_str = 2131755157;
        public static int app_name = 2131755158;
        public static int askme_later = 2131755159;
        public static int bgColor = 2131755160;
        public static int bind_board_title = 2131755161;
        public static int bind_note_title = 2131755162;
        public static int bind_vip_alert = 2131755163;
        public static int board_over = 2131755164;
        public static int board_setting = 2131755165;
        public static int board_type_remark_can_not_change = 2131755166;
        public static int cancel = 2131755174;
        public static int copy_tip = 2131755196;
        public static int created = 2131755198;
        public static int data_empty = 2131755199;
        public static int day_quick_last_1 = 2131755200;
        public static int day_quick_last_2 = 2131755201;
        public static int day_quick_last_3 = 2131755202;
        public static int day_quick_last_month = 2131755203;
        public static int day_quick_last_week = 2131755204;
        public static int day_quick_today = 2131755205;
        public static int delete_warn = 2131755208;
        public static int done = 2131755209;
        public static int done_name = 2131755210;
        public static int done_order = 2131755211;
        public static int drawer_memo_tags_title = 2131755212;
        public static int drawer_menu_base_month_title = 2131755213;
        public static int drawer_menu_learn_doc_title = 2131755214;
        public static int drawer_menu_manager_board_title = 2131755215;
        public static int drawer_menu_month_title = 2131755216;
        public static int drawer_menu_week_title = 2131755217;
        public static int drawer_menu_widget_new_button_title = 2131755218;
        public static int drawer_month_mode_title = 2131755219;
        public static int drawer_month_tag_list_title = 2131755220;
        public static int drawer_todo_title = 2131755221;
        public static int edit_input_hint = 2131755223;
        public static int edit_manager_board_done_tip = 2131755224;
        public static int edit_manager_panel_checkbox_remark = 2131755225;
        public static int edit_manager_panel_checkbox_txt = 2131755226;
        public static int edit_manager_select_state_txt = 2131755227;
        public static int edit_manager_select_tag_txt = 2131755228;
        public static int edit_memo_input_hint = 2131755229;
        public static int edit_memo_title_input_hint = 2131755230;
        public static int en_account_more_client = 2131755231;
        public static int en_auth_failed = 2131755232;
        public static int en_clear_db_txt = 2131755233;
        public static int en_delete = 2131755234;
        public static int en_delete_loop = 2131755235;
        public static int en_delete_panel = 2131755236;
        public static int en_delete_tag = 2131755237;
        public static int en_delete_task = 2131755238;
        public static int en_diy_setting = 2131755239;
        public static int en_email_empty = 2131755240;
        public static int en_email_format_error = 2131755241;
        public static int en_email_login = 2131755242;
        public static int en_email_register = 2131755243;
        public static int en_exit = 2131755244;
        public static int en_fb_messenger = 2131755245;
        public static int en_feedback_failed = 2131755246;
        public static int en_feedback_success = 2131755247;
        public static int en_feedback_tip = 2131755248;
        public static int en_give_up = 2131755249;
        public static int en_google_loading = 2131755250;
        public static int en_input_email_hint = 2131755251;
        public static int en_input_nickname_hint = 2131755252;
        public static int en_input_pwd_hint = 2131755253;
        public static int en_install_messenger_first = 2131755254;
        public static int en_install_whatsapp_first = 2131755255;
        public static int en_invert_dialog_tip = 2131755256;
        public static int en_login = 2131755257;
        public static int en_login_cancel = 2131755258;
        public static int en_login_emai_loadding = 2131755259;
        public static int en_login_error = 2131755260;
        public static int en_login_google = 2131755261;
        public static int en_login_more_client = 2131755262;
        public static int en_login_more_txt = 2131755263;
        public static int en_login_qq = 2131755264;
        public static int en_login_wechat = 2131755265;
        public static int en_logining = 2131755266;
        public static int en_logout = 2131755267;
        public static int en_made_in_china = 2131755268;
        public static int en_market_not = 2131755269;
        public static int en_more_like = 2131755270;
        public static int en_net_error = 2131755271;
        public static int en_nickname_empty = 2131755272;
        public static int en_not = 2131755273;
        public static int en_not_login_tip = 2131755274;
        public static int en_not_login_txt = 2131755275;
        public static int en_not_market_tip = 2131755276;
        public static int en_panel_manager = 2131755277;
        public static int en_product_list_failed = 2131755278;
        public static int en_pwd_empty = 2131755279;
        public static int en_pwd_format = 2131755280;
        public static int en_qq_login = 2131755281;
        public static int en_qzone = 2131755282;
        public static int en_register = 2131755283;
        public static int en_register_loadding = 2131755284;
        public static int en_remind_add_notify = 2131755285;
        public static int en_remind_del_failed = 2131755286;
        public static int en_remind_del_notify = 2131755287;
        public static int en_remind_del_sucess = 2131755288;
        public static int en_remind_edit_notify = 2131755289;
        public static int en_remind_failed = 2131755290;
        public static int en_remind_failed_not_login = 2131755291;
        public static int en_remind_notify_time = 2131755292;
        public static int en_remind_success = 2131755293;
        public static int en_remind_tip_new = 2131755294;
        public static int en_reset_time_remind_failed = 2131755295;
        public static int en_reset_time_remind_success = 2131755296;
        public static int en_share_cancel = 2131755297;
        public static int en_share_des = 2131755298;
        public static int en_share_failed = 2131755299;
        public static int en_share_image_url = 2131755300;
        public static int en_share_sccess = 2131755301;
        public static int en_share_title = 2131755302;
        public static int en_share_type_tip = 2131755303;
        public static int en_share_url = 2131755304;
        public static int en_sina = 2131755305;
        public static int en_stick = 2131755306;
        public static int en_submit = 2131755307;
        public static int en_sure = 2131755308;
        public static int en_tag_manager = 2131755309;
        public static int en_task_loop = 2131755310;
        public static int en_time_error_tip = 2131755311;
        public static int en_title_done = 2131755312;
        public static int en_title_edit = 2131755313;
        public static int en_title_more = 2131755314;
        public static int en_title_remind = 2131755315;
        public static int en_title_todo = 2131755316;
        public static int en_title_todo_sw = 2131755317;
        public static int en_twitter = 2131755318;
        public static int en_use_agreement = 2131755319;
        public static int en_use_agreement2 = 2131755320;
        public static int en_use_agreement3 = 2131755321;
        public static int en_use_guide = 2131755322;
        public static int en_web_address_tip = 2131755323;
        public static int en_whatsapp = 2131755324;
        public static int en_widget_black = 2131755325;
        public static int en_wx_friend = 2131755326;
        public static int en_wx_qq_friend = 2131755327;
        public static int en_wx_sns = 2131755328;
        public static int en_yes = 2131755329;
        public static int en_yes_market_tip = 2131755330;
        public static int full_day = 2131755335;
        public static int get_id = 2131755336;
        public static int guide_map_title = 2131755339;
        public static int high = 2131755340;
        public static int input_first = 2131755350;
        public static int input_task_hint = 2131755351;
        public static int know = 2131755352;
        public static int know2 = 2131755353;
        public static int large = 2131755354;
        public static int lineSpacing = 2131755355;
        public static int login = 2131755356;
        public static int login_success = 2131755357;
        public static int loop_day = 2131755358;
        public static int loop_month = 2131755359;
        public static int loop_task = 2131755360;
        public static int loop_week = 2131755361;
        public static int loop_year = 2131755362;
        public static int low = 2131755363;
        public static int memo = 2131755364;
        public static int memo_system_tag_title = 2131755365;
        public static int memo_tag_title = 2131755366;
        public static int menu_share = 2131755368;
        public static int month_format = 2131755369;
        public static int month_s = 2131755370;
        public static int more = 2131755371;
        public static int more_jifen_vip = 2131755372;
        public static int no_tag_title = 2131755374;
        public static int none_tag = 2131755375;
        public static int note_cookie = 2131755378;
        public static int notify = 2131755379;
        public static int now_subscriber = 2131755380;
        public static int panel = 2131755383;
        public static int plan_task_tip = 2131755384;
        public static int pp_free = 2131755385;
        public static int pp_vip = 2131755386;
        public static int rd_jifen_title = 2131755390;
        public static int rd_recharge_title = 2131755391;
        public static int remind_done_days_format = 2131755392;
        public static int remind_done_days_format2 = 2131755393;
        public static int remind_left_days_format = 2131755394;
        public static int remind_left_days_format2 = 2131755395;
        public static int server_client_id = 2131755398;
        public static int share_wechat = 2131755399;
        public static int showAdd = 2131755400;
        public static int small = 2131755401;
        public static int status_select_tips = 2131755403;
        public static int sub_jifen_subtitle = 2131755404;
        public static int sub_jifen_title = 2131755405;
        public static int sub_product_title = 2131755406;
        public static int subscribe = 2131755407;
        public static int subscribe2 = 2131755408;
        public static int subscriber = 2131755409;
        public static int subscriber_app = 2131755410;
        public static int subscriber_app_tip = 2131755411;
        public static int subscriber_tip_functiong_0 = 2131755412;
        public static int subscriber_tip_functiong_1 = 2131755413;
        public static int subscriber_tip_functiong_2 = 2131755414;
        public static int subscriber_tip_functiong_3 = 2131755415;
        public static int subscriber_tip_functiong_4 = 2131755416;
        public static int subscriber_tip_functiong_5 = 2131755417;
        public static int subscriber_tip_price = 2131755418;
        public static int subscriber_vip_tip = 2131755419;
        public static int support = 2131755421;
        public static int sync = 2131755423;
        public static int tab_title_me = 2131755425;
        public static int tab_title_memo = 2131755426;
        public static int tab_title_schedule = 2131755427;
        public static int tab_title_todo = 2131755428;
        public static int tag = 2131755429;
        public static int task_custom_time = 2131755430;
        public static int task_delete = 2131755431;
        public static int task_end_title = 2131755432;
        public static int task_full_title = 2131755433;
        public static int task_remind_datetime = 2131755434;
        public static int task_set_to_task = 2131755435;
        public static int task_start_title = 2131755436;
        public static int task_target_day = 2131755437;
        public static int task_title = 2131755438;
        public static int textColor = 2131755440;
        public static int text_size = 2131755441;
        public static int time_quick_hour_12 = 2131755442;
        public static int time_quick_hour_15 = 2131755443;
        public static int time_quick_hour_18 = 2131755444;
        public static int time_quick_hour_21 = 2131755445;
        public static int time_quick_hour_9 = 2131755446;
        public static int tips1 = 2131755447;
        public static int tips2 = 2131755448;
        public static int tips3 = 2131755449;
        public static int tips4 = 2131755450;
        public static int today = 2131755451;
        public static int today_title = 2131755452;
        public static int todo_name = 2131755453;
        public static int token_expired = 2131755454;
        public static int token_overdue = 2131755455;
        public static int tomorrow_title = 2131755456;
        public static int uncreated = 2131755457;
        public static int vip_days = 2131755460;
        public static int vip_days2 = 2131755461;
        public static int widgetSetting = 2131755462;
        public static int widget_alpha = 2131755463;
        public static int widget_board_name = 2131755464;
        public static int widget_setting = 2131755465;
        public static int wx_pay_cancel = 2131755466;
        public static int wx_pay_error = 2131755467;
        public static int wx_pay_success = 2131755468;
        public static int yesterday_title = 2131755469;

        private string() {
        }
    }
}
