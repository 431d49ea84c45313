/*
 * Lists up to twenty viewing records read from the local database, newest first, and opens each as
 * a web page or a video on tap. A long press opens a menu to delete or rename one record, and the
 * title button clears them all. Each change goes to both the stored rows and the in-memory list
 * handed to the adapter, then the list view is notified and the clear button's visibility is
 * refreshed.
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.RecordListAdapter;
import com.velvario.wherecollect.entity.RecordBean;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.view.EditDialog;
import com.velvario.wherecollect.view.RecordMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LookRecordActivity extends BaseViewActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * Same list object given to the adapter, so every edit here must be followed by
     * notifyDataSetChanged.
     */
    List<RecordBean> recordList = new ArrayList<>();
    RecordListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_record);
        ButterKnife.bind(this);
        titleLayout.textBtn.setText("清空");
        titleLayout.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored rows are wiped before the in-memory list is cleared, so the screen and
                // the database end up empty together.
                RecordBean.deleteAll(RecordBean.class);
                recordList.clear();
                adapter.notifyDataSetChanged();
                setBtn();
            }
        });
        titleLayout.setBack(true, v -> finish());
        titleLayout.setTitle("观看记录");
        loadRecords();
    }

    private void loadRecords() {
        // Sorts by createTime descending and keeps the first 20, so a 25th older record is not
        // shown.
        List<RecordBean> records = DataSupport.order("createTime desc").limit(20).find(RecordBean.class);
        if (!StringUtils.isEmpty(records)) {
            recordList.addAll(records);
        }
        adapter = new RecordListAdapter(this, recordList);
        mListView.setAdapter(adapter);
        // Once the list is empty, for example after clearing, the empty text view is shown in
        // place of the list.
        mListView.setEmptyView(empty);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        setBtn();
    }

    /**
     * Hides the clear button when there is nothing to clear; called after the initial load and
     * after every deletion.
     */
    public void setBtn(){
        if(recordList.isEmpty()){
            titleLayout.textBtn.setVisibility(View.GONE);
        }else {
            titleLayout.textBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // type "0" opens a web page, anything else plays a video
        if (recordList.get(position).getType().equals("0"))
            WebActivity.start(this, recordList.get(position).getUrl(), "");
        else
            PlayTvActivity.start(this, recordList.get(position).getUrl(), "");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new RecordMenuDialog(this, recordList.get(position)) {
            @Override
            public void delete() {
                super.delete();
                // remove returns the removed record, which is then deleted from storage, so list
                // and database drop the same entry.
                recordList.remove(position).delete();
                adapter.notifyDataSetChanged();
                setBtn();
            }

            @Override
            public void reName() {
                super.reName();
                new EditDialog(LookRecordActivity.this,
                        recordList.get(position).getTitle()) {

                    @Override
                    protected void onCommit(String name) {
                        super.onCommit(name);
                        // Renames the in-memory record and saves it back, so the new title
                        // persists across launches.
                        recordList.get(position).setTitle(name);
                        recordList.get(position).save();
                        adapter.notifyDataSetChanged();
                    }
                }
                        .show();
            }
        }.show();
        // Returning true consumes the long press, so the tap handler does not also open the
        // record.
        return true;
    }
}
