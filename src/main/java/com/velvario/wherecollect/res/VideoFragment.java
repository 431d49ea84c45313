/*
 * Lists the video files found for this page in a ListView and opens a tapped one in the Tencent
 * video player. loadVideos runs when the view is created, or when the page becomes visible with no
 * rows. It clears the list, shows a loading dialog and scans on a worker thread. The result is
 * posted to the UI thread, filtered to files that still exist and shown. The hidden flag, set on
 * leaving the page or destroying the view, makes a pending scan discard its result.
 */
package com.velvario.wherecollect.res;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.FileUtil;
import com.velvario.wherecollect.util.StringUtils;
import com.tencent.smtt.sdk.TbsVideo;
import com.norveza.myviews.Loading;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseSelectedResFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.select_res_upload_video_list)
    public ListView select_res_upload_video_list;

    private List<UploadResInfo> videoList =new ArrayList<>();
    private UploadRecVideoListAdapter adapter;
    private Loading loadingDialog;
    /**
     * Set when the page is hidden or its view destroyed. The worker thread and its UI callback
     * check it so they skip work and leave the list as it is.
     */
    private boolean hidden=false;
    @Bind(R.id.empty)
    TextView empty;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this,view);

        // The adapter shares videoList itself, so filling that list and calling
        // notifyDataSetChanged updates the rows.
        adapter = new UploadRecVideoListAdapter(getActivity(), videoList);

        select_res_upload_video_list.setAdapter(adapter);
        select_res_upload_video_list.setOnItemClickListener(this);

        loadVideos();
        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any other call, including becoming visible while rows are already loaded, sets hidden
        // and closes the dialog.
        if (isVisibleToUser&& StringUtils.isEmpty(videoList)) {
            // Skipped while the fragment has no activity, since the dialog and the scan both need
            // it.
            if(getActivity()!=null)
                loadVideos();
        }else{
            hidden=true;
            dismissLoading();
        }
    }

    private void loadVideos() {
        // Cleared first so the result of this scan is applied.
        hidden=false;

        if(videoList!=null)
        videoList.clear();

        loadingDialog= Loading.show(loadingDialog,getActivity(),"");

        new Thread() {
            @Override
            public void run() {
                super.run();
                // Checked once before the scan; a flag set during the scan is caught by the UI
                // callback instead.
                if(hidden)
                {
                    dismissLoading();
                    return;
                }
                final List<UploadResInfo> allVideo = FileUtil.findAllVideo(getContext()
                ,loc);


                // If the fragment has lost its activity by now, the result is dropped.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog closes whether or not the result is used.
                            dismissLoading();

                            if (!hidden) {
                                // The list the adapter shows is filled here, on the UI thread; the
                                // scan that answers last replaces the rows.
                                videoList.clear();
                                addExistingVideos(allVideo);
                                if (videoList != null && videoList.size() > 0)
                                    adapter.notifyDataSetChanged();
                                else {
                                    // With no existing files, the empty TextView takes the list's
                                    // place.
                                    select_res_upload_video_list.setEmptyView(empty);
                                }
                            }
                        }
                    });
            }
        }.start();
    }

    /**
     * Appends, in scan order, only entries whose file path FileUtil reports as existing; the
     * caller clears the list first.
     */
    private void addExistingVideos(List<UploadResInfo> allVideo) {

        for (UploadResInfo videoInfo:allVideo)
        {
            if(FileUtil.isFileExists(videoInfo.getFilePath()))
            {
                videoList.add(videoInfo);
            }
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // Keeps the loading dialog from staying up after the page stops.
        dismissLoading();
    }

    private void dismissLoading() {
        // Covers both the case where no load has started yet and a dialog that is already closed.
        if(loadingDialog!=null&&loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound, so a scan still running must not touch them.
        hidden=true;
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes videoList directly, which matches the rows because the adapter shows
        // that same list.
        TbsVideo.openVideo(getActivity(),
                videoList.get(position).getFilePath());
    }
}
