/*
 * Supplies the screen geometry for the tournament pages: setData, overriding UIBase, registers one
 * UISize per string key through put. The keys are grouped by page: front page, rules, win and
 * contact dialogs, phone binding, announcement, ranking and personal info. Following the inline
 * comments, the first two numbers are an element's width and height and the next two its x and y
 * position. Most child elements use absolute numbers that fall inside their panel's rectangle, so
 * moving a panel means editing its children as well.
 */
package com.raldador.lib.opevents1.tournament1;

import com.raldador.lib.opevents.UIBase;
import com.raldador.lib.opevents.UISize;

/**
 * 编辑ui
 */
class UI extends UIBase {

    /**
     * The fifth value is 0 for backgrounds, logos and close buttons, and nonzero for entries that
     * show text, such as 42 on the join button, 34 on titles and 23 on message bodies.
     */
    @Override
    public void setData() {
        /***********************************************************************/
        /**参赛页面**/
        put("libclgrc_frontpage_joininbtn", new UISize(335, 116, 480, 630, 42));    //【参赛按钮】 背景图片尺寸、背景图片位置
        put("libclgrc_frontpage_logopic", new UISize(324, 150, 475, 10, 0));      //【主页logo】 背景图片尺寸、背景图片位置
        put("libclgrc_frontpage_backpic", new UISize(975, 557, 153, 110, 0));     //【大背景】 背景图片尺寸、背景图片位置
        put("libclgrc_frontpage_backpicnei", new UISize(890, 417, 191, 167, 0));    //【主背景】 背景图片尺寸、背景图片位置
        put("libclgrc_frontpage_closebtn", new UISize(81, 70, 1090, 78, 0));    //【关闭按钮】 背景图片尺寸、背景图片位置
        // The join button's text box below is 295x96 at 500,620, inset 20 on each side of the
        // 335-wide button at 480: it spans 500 to 795, against the button's 480 to 815.
        put("libfortunewheel_frontpage_prizes_container_holder", new UISize(910, 437, 186, 162, 0)); //【竞赛的部分】
        /*只界定字体需要*/
        put("libclgrc_frontpage_joininbtn_text", new UISize(295, 96, 500, 620, 42));     //【参赛按钮】  文字框大小 、文字框位置

        /**规则页面**/
        put("libclgrc_rules_backpic", new UISize(900, 550, 190, 80, 0));  //【背景图片】  背景图片尺寸 背景图片位置
        put("libclgrc_rules_closebtn", new UISize(81, 70, 1050, 58, 0)); //【关闭按钮】  背景图片尺寸 背景图片位置
        put("libclgrc_rules_content", new UISize(800, 425, 0, 0, 23)); //【内容】  文字框大小 文字框位置
        // The content entry has the same 800x425 size as this container and offset 0,0. The
        // container spans x 240 to 1040 inside the backpic's 190 to 1090, leaving a 50 margin on
        // each side.
        put("libclgrc_rules_content_container", new UISize(800, 425, 240, 180, 0));
        put("libclgrc_rules_title", new UISize(360, 50, 470, 113, 34)); //【标题】    文字框大小 文字框位置

        /*胜利页面*/
        put("libclgrc_bindsucceed_backpicoutside", new UISize(750, 400, 250, 145, 0));
        // The inner panel spans x 350 to 900 inside the outer 250 to 1000, a 100 margin on each
        // side, and y 260 to 465 inside 145 to 545.
        put("libclgrc_bindsucceed_backpicinside", new UISize(550, 205, 350, 260, 0));
        put("libclgrc_bindsucceed_logopic", new UISize(210, 97, 270, 160, 0));
        put("libclgrc_bindsucceed_title", new UISize(360, 50, 450, 180, 34));
        put("libclgrc_bindsucceed_closebtn", new UISize(81, 70, 950, 120, 0));
        put("libclgrc_bindsucceed_msg", new UISize(500, 130, 430, 300, 23));
        put("libclgrc_bindsucceed_querenbtn", new UISize(233, 84, 509, 430, 28));
        /*联系页面*/
        put("libclgrc_contact_backpicoutside", new UISize(750, 400, 250, 145, 0));
        // The contact dialog repeats the win dialog's numbers for its backgrounds, logo, message
        // and button, but it has no title or close button entries.
        put("libclgrc_contact_backpicinside", new UISize(550, 205, 350, 260, 0));
        put("libclgrc_contact_logopic", new UISize(210, 97, 270, 160, 0));
        put("libclgrc_contact_msg", new UISize(500, 130, 430, 300, 23));
        put("libclgrc_contact_querenbtn", new UISize(233, 84, 509, 430, 28));

        /*绑定手机号页面*/
        put("libclgrc_bindingpage_backpicoutside", new UISize(850, 480, 200, 105, 0));
        put("libclgrc_bindingpage_logopic", new UISize(210, 97, 230, 130, 0));
        put("libclgrc_bindingpage_title", new UISize(360, 50, 450, 150, 34));
        put("libclgrc_bindingpage_closebtn", new UISize(81, 70, 1000, 80, 0));
        put("libclgrc_bindingpage_msg", new UISize(500, 130, 380, 270, 23));
        // The button and the edit box share y 400: the edit spans x 250 to 730, and the button
        // starts 10 to its right at 740 and ends at 973, inside the 200 to 1050 outer panel.
        put("libclgrc_bindingpage_querenbtn", new UISize(233, 84, 740, 400, 28));
        put("libclgrc_bindingpage_edit", new UISize(480, 80, 250, 400, 23));

        /** 公告页面*/
        put("libclgrc_annoucement_backpicoutside", new UISize(900, 580, 190, 110, 0));
        put("libclgrc_annoucement_backpicinside", new UISize(760, 495, 260, 160, 0));
        put("libclgrc_annoucement_title", new UISize(540, 50, 360, 180, 30));
        // The hint spans y 560 to 640, 5 below the award list's bottom at 230+325 = 555, and it
        // stays inside the inner panel's bottom at 655.
        put("libclgrc_annoucement_hintmsg", new UISize(700, 80, 290, 560, 34));
        put("libclgrc_annoucement_awardlist", new UISize(700, 325, 290, 230, 0));
        put("libclgrc_annoucement_closebtn", new UISize(81, 70, 1040, 72, 0));
        put("libclgrc_annoucement_logopic", new UISize(324, 150, 475, 10, 0));

        /** 排行页*/
        /*ranking*/
        put("libclgrc_ranking_backpicoutside", new UISize(1200, 560, 40, 90,0));
        // Inside the outer panel (x 40 to 1240), the right panel spans 540 to 1190 and the left
        // panel spans 75 to 525 with a 15 gap, and both end at y 600.
        put("libclgrc_ranking_backpicinsideright", new UISize(650, 450, 540, 150, 0));
        put("libclgrc_ranking_backpicinsideleft", new UISize(450, 400, 75, 200,0));
        put("libclgrc_ranking_bangpic", new UISize(110, 125, 70, 110,0));
        put("libclgrc_ranking_title", new UISize(360, 50, 140, 145,35));
        put("libclgrc_ranking_jiangpintitle", new UISize(120, 60, 100, 440,30));
        // Label column x 100 to 220, value column from 230. The rows step by 75 at y 215, 290, 365
        // and 440, in the order nicheng, paiming, chengji, jiangpin, regardless of the order of
        // declaration.
        put("libclgrc_ranking_nichengtitle", new UISize(120, 60, 100, 215,30));
        put("libclgrc_ranking_chengjititle", new UISize(120, 60, 100, 365,30));
        put("libclgrc_ranking_paimingtitle", new UISize(120, 60, 100, 290,30));

        put("libclgrc_ranking_jiangpin", new UISize(260, 60, 230, 440,30));
        put("libclgrc_ranking_nicheng", new UISize(260, 60, 230, 215,30));
        put("libclgrc_ranking_chengji", new UISize(260, 60, 230, 365,30));
        put("libclgrc_ranking_paiming", new UISize(260, 60, 230, 290,30));

        // The list spans x 565 to 1165 and y 172 to 598, 25 inside the right panel at each side
        // and ending 2 above its bottom.
        put("libclgrc_ranking_rankinglist", new UISize(600, 426, 565, 172,0));
        put("libclgrc_ranking_closebtn", new UISize(81, 70, 1190, 62,0));
        put("libclgrc_ranking_logopic", new UISize(324, 150, 475, 0,0));
        put("libclgrc_ranking_tianxiebtn", new UISize(233, 84, 190, 510,30));

        /** 个人信息*/
        /*userinfoinput*/
        put("libclgrc_userinput_backpic", new UISize(900, 580, 190, 80,0));
        put("libclgrc_userinput_tishimsg", new UISize(800, 84, 145, 500,24));
        put("libclgrc_userinput_closebtn", new UISize(81, 70, 1040, 62,0));
        put("libclgrc_userinput_title", new UISize(302, 48, 490, 113,34));
        put("libclgrc_userinput_tijiaobtn", new UISize(233, 84, 520, 568,30));

        // Rows step by 60, from y 190 to 430 for the titles. Each edit sits 10 above its title.
        // The titles end at x 270+130 = 400, where the edits begin.
        put("libclgrc_userinput_nicheng_title", new UISize(130, 50, 270, 190,24));
        put("libclgrc_userinput_nicheng_edit", new UISize(300, 50, 400, 180,24));
        put("libclgrc_userinput_shouji_title", new UISize(130, 50, 270, 250,24));
        put("libclgrc_userinput_shouji_edit", new UISize(300, 50, 400, 240,24));
        put("libclgrc_userinput_qq_title", new UISize(130, 50, 270, 310,24));
        put("libclgrc_userinput_qq_edit", new UISize(300, 50, 400, 300,24));
        put("libclgrc_userinput_name_title", new UISize(130, 50, 270, 370,24));
        put("libclgrc_userinput_name_edit", new UISize(300, 50, 400, 360,24));
        // Unlike the other rows, the address edit below is 600 wide and 100 tall, reaching x 1000
        // and y 520.
        put("libclgrc_userinput_address_title", new UISize(250, 50, 270, 430,24));
        put("libclgrc_userinput_address_edit", new UISize(600, 100, 400, 420,24));

    }
}
