/*
 * Lists saved entries whose type column is "1" from the LitePal database, newest first. onCreate
 * binds the views, wires the title bar's clear and back buttons, then calls loadRecords, which
 * fills records and attaches the adapter and the empty view. A tap opens the entry's URL, and a
 * long press offers delete or rename. Each change to records is followed by notifyDataSetChanged
 * and setBtn.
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
import com.velvario.wherecollect.adapter.CollectListAdapter;
import com.velvario.wherecollect.entity.CollectBean;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.view.EditDialog;
import com.velvario.wherecollect.view.MsgMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 收藏的主播
 */

public class CollectZhiboActivity extends BaseViewActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{

    @Bind(R.id.empty)       TextView    empty;
    @Bind(R.id.mListView)   ListView    mListView;
    /**
     * Rows loaded from the database are handed to the adapter; any change here needs
     * adapter.notifyDataSetChanged() before it shows on screen.
     */
    List<CollectBean>       records = new ArrayList<>();
    CollectListAdapter      adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_record);
        // Must come after setContentView, because binding looks up mListView and empty in the
        // inflated layout.
        ButterKnife.bind(this);

        titleLayout.textBtn.setText("清空");
        titleLayout.textBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clear removes every type "1" row from the database, not only the rows on screen,
                // then empties the list and hides this button through setBtn.
                DataSupport.deleteAll(CollectBean.class, "type = ?", "1");
                records.clear();
                adapter.notifyDataSetChanged();
                setBtn();
            }
        });
        titleLayout.setBack(true, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        titleLayout.setTitle("收藏的主播");

        loadRecords();
    }

    private void loadRecords()
    {
        // Sorting by createTime desc puts the newest entry at position 0.
        List<CollectBean> temp = DataSupport.where("type = ?", "1").order("createTime desc").find(CollectBean.class);
        if (!StringUtils.isEmpty(temp))
        {
            records.addAll(temp);
        }
        adapter = new CollectListAdapter(this, records);
        mListView.setAdapter(adapter);
        // When the adapter has no rows, the ListView shows the empty TextView instead.
        mListView.setEmptyView(empty);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        setBtn();
    }

    public void setBtn()
    {
        // The clear button is visible only while records holds at least one entry.
        if (records.isEmpty())
        {
            titleLayout.textBtn.setVisibility(View.GONE);
        } else
        {
            titleLayout.textBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Type "0" entries open in WebActivity and any other type opens in PlayTvActivity, both
        // with an empty title.
        if(records.get(position).getType().equals("0"))
        {
            WebActivity.start(this, records.get(position).getUrl(), "");
        }
        else
        {
            PlayTvActivity.start(this, records.get(position).getUrl(), "");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
    {
        new MsgMenuDialog(this, records.get(position))
        {
            @Override
            public void delete()
            {
                super.delete();
                // remove returns the removed bean, and its delete() drops the stored row, so
                // memory and database change together.
                records.remove(position).delete();
                adapter.notifyDataSetChanged();
                setBtn();
            }

            @Override
            public void reName()
            {
                super.reName();
                new EditDialog(CollectZhiboActivity.this, records.get(position).getTitle())
                {
                    @Override
                    protected void onCommit(String reName)
                    {
                        super.onCommit(reName);
                        records.get(position).setTitle(reName);
                        // save() writes the new title back to the stored row.
                        records.get(position).save();
                        adapter.notifyDataSetChanged();
                    }
                }.show();
            }
        }.show();
        // Returning true marks the long press as handled.
        return true;
    }
}
