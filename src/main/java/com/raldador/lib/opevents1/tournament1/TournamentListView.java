/*
 * A ListView that loads more rows when the user stops scrolling at the bottom. It registers itself
 * as its own scroll listener. onScroll keeps the index of the last visible row, and
 * onScrollStateChanged, once scrolling goes idle on row itemsLastIndex - 1, advances
 * libtournament.ranklistpage and asks LibTournament for the next page. recordlistinit or
 * winnerlistinit must run first, because the idle check dereferences libtournament.
 */
package com.raldador.lib.opevents1.tournament1;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

public class TournamentListView extends ListView implements AbsListView.OnScrollListener{
    private int visibleLastIndex = 0;
    public int itemsLastIndex = 0;

    public LibTournament.WinnerListAdapter winnerlistadapter;
    public LibTournament.RecordListAdapter recordlistadapter;
    private int visibleItemCount;
    /**
     * Chooses the request made at the bottom: true (the default, which recordlistinit keeps) calls
     * httpsilenceRequestCheckRankList, and false (set by winnerlistinit) calls
     * httpsilenceRequestRecords.
     */
    public boolean isRecordlist = true;

    public TournamentListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }
    public TournamentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public TournamentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs);
        setOnScrollListener(this);
    }

    LibTournament libtournament;

    /**
     ** 初始化，保存LibTournament引用及recordlistadapter引用
     */
    public void recordlistinit(LibTournament lt, LibTournament.RecordListAdapter adapter){
        libtournament = lt;
        recordlistadapter = adapter;
        // The bottom check compares against the count captured here, not the adapter's live count;
        // for example, 20 rows give a target index of 19.
        itemsLastIndex = adapter.getCount();
        setAdapter(adapter);
    }

    public void winnerlistinit(LibTournament lt, LibTournament.WinnerListAdapter adapter){
        isRecordlist = false;
        libtournament = lt;
        winnerlistadapter = adapter;
        itemsLastIndex = adapter.getCount();
        setAdapter(adapter);
    }


    /**
     * Example: firstVisibleItem 12 with 8 rows on screen gives visibleLastIndex 19, which matches
     * the last index of a 20-row list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 更新每次显示在屏幕的项目总个数
        this.visibleItemCount = visibleItemCount;
        // 算出可见界面最末位置item的index
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*scrollState是指状态：
        1：在停止滚动到触摸滚动或飞滚动;
        2：正在飞越或滚动;
        0：停止滚动;

        下面这个if 是：
        当listview停止滚动时，若可见的最后一项正是数据集的最后一项，说明到底了，加载下一页。
        */
            int itemsLastIndex2 = itemsLastIndex - 1; //数据集最后一项的索引
            // With an empty adapter itemsLastIndex is 0 and the target is -1, which onScroll also
            // produces when it reports first item 0 with 0 visible rows.
            if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex2) {
                //加载更多功能的代码
                Log.i("LOADMORE", "loading...");
                // Nothing loads unless LibTournament's stillCheckRankList flag is set; the page
                // number is raised before the call, so the request asks for the next page.
                if(libtournament.stillCheckRankList){
                    libtournament.ranklistpage++;
                    if(isRecordlist)
                        libtournament.httpsilenceRequestCheckRankList();
                    else
                        libtournament.httpsilenceRequestRecords();

                }
            }

    }

}
