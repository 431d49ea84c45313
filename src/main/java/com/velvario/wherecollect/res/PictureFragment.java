/*
 * Shows the image files found under loc in a grid and opens the one tapped. onCreateView binds the
 * views, attaches an adapter over pictureList, sets the column count for the current orientation
 * and starts a scan. FileUtil.findAllImg runs on a background thread. The UI thread then keeps
 * only existing .jpg, .png, .gif and .bmp files and notifies the adapter. The cancelled flag, set
 * in onDestroyView, stops a late scan from touching the unbound views.
 */
package com.velvario.wherecollect.res;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.FileUtil;
import com.velvario.wherecollect.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends BaseSelectedResFragment implements AdapterView.OnItemClickListener {
    public static final int MAX_COUNT = 9;
    @Bind(R.id.select_res_upload_pic_list)
    public GridView select_res_upload_pic_list;

    @Bind(R.id.empty)
    TextView empty;

    private UploadRecPicListAdapter pictureAdapter;
    /**
     * The list the adapter shows and onItemClick indexes; it is filled in place, never replaced.
     */
    private List<UploadResInfo> pictureList = new ArrayList<UploadResInfo>();

    private boolean cancelled;
    private String intentDirId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        ButterKnife.bind(this, view);

        // The adapter is built over pictureList itself, so later in-place additions only need a
        // change notification.
        pictureAdapter = new UploadRecPicListAdapter(getActivity(), pictureList, true, UploadRecPicListAdapter.PIC_TYPE);
        select_res_upload_pic_list.setAdapter(pictureAdapter);
        select_res_upload_pic_list.setEmptyView(empty);
        select_res_upload_pic_list.setOnItemClickListener(this);
        // Reads the "dirId" extra from the hosting activity's intent; the value is null when the
        // intent has no such extra.
        intentDirId = getActivity().getIntent().getStringExtra("dirId");
        // Sets the columns from the current configuration before any data arrives, so the first
        // layout already uses the right count.
        adjustColumnCount(getResources().getConfiguration());
        loadPictureFiles();
        return view;
    }

    /**
     * Clears pictureList and scans on a new thread. Filling the list and the empty-view setup are
     * posted back to the UI thread, and skipped if the activity is already gone.
     */
    private void loadPictureFiles() {
        cancelled = false;
        if (pictureList != null) {
            pictureList.clear();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                // cancelled was just reset, so this branch is taken only if the view was destroyed
                // before the thread began.
                if (cancelled) {
                    refreshView();
                } else {
                    final List<UploadResInfo> pictures = FileUtil.findAllImg(getContext(), loc);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshView();
                                if (!cancelled) {
                                    // Filled on the UI thread, which the adapter reads the list on.
                                    filterPictureFiles(pictures);
                                    // The list was changed in place, so the adapter has to be told
                                    // to redraw.
                                    pictureAdapter.notifyDataSetChanged();
                                    select_res_upload_pic_list.setEmptyView(empty);
                                }
                            }
                        });
                    }
                }
            }
        }.start();
    }

    private void filterPictureFiles(List<UploadResInfo> pictures) {
        for (UploadResInfo info : pictures) {
            String suffix = info.getSuffix();
            // Matches the suffix with its dot and ignores case, so ".PNG" passes while ".jpeg" is
            // skipped.
            if (suffix.equalsIgnoreCase(".jpg") || suffix.equalsIgnoreCase(".png") || suffix.equalsIgnoreCase(".gif") || suffix.equalsIgnoreCase(".bmp")) {
                if (FileUtil.isFileExists(info.getFilePath())) {
                    pictureList.add(info);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the column count when the orientation changes and the views are kept rather
        // than rebuilt.
        super.onConfigurationChanged(newConfig);
        adjustColumnCount(newConfig);

    }

    /**
     * Portrait always gets 4 columns. Landscape gets 6 when StringUtils.isPad reports a pad, and 4
     * otherwise.
     */
    private void adjustColumnCount(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (StringUtils.isPad(getActivity())) {
                select_res_upload_pic_list.setNumColumns(4);
            } else {
                select_res_upload_pic_list.setNumColumns(4);
            }
        } else {
            if (StringUtils.isPad(getActivity())) {
                select_res_upload_pic_list.setNumColumns(6);
            } else {
                select_res_upload_pic_list.setNumColumns(4);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshView();
    }

    private void refreshView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound, so a scan still running must not touch them.
        cancelled = true;
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes pictureList, the same list the adapter was given.
        FileUtil.openFile(getActivity(), pictureList.get(position).getFilePath());
    }
}
