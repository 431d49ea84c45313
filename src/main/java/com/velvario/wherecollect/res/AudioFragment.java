/*
 * Shows the audio files found under loc in a list and opens the one tapped. onCreateView binds the
 * views, attaches an adapter over audioList and starts a scan. FileUtil.findAllAudio runs on a
 * background thread. The UI thread then keeps only existing .mp3, .ape, .ogg and .wav files and
 * hands audioList to the adapter. The cancelled flag is written in onDestroyView and read by both
 * scan stages, so a scan that finishes after the views are unbound leaves them alone.
 */
package com.velvario.wherecollect.res;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class AudioFragment extends BaseSelectedResFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.select_res_upload_audio_list)
    public ListView select_res_upload_audio_list;

    /**
     * Declared as a TextView here, so inside this class it hides the base class's RelativeLayout
     * field of the same name, and the binder fills this one.
     */
    @Bind(R.id.empty)
    TextView empty;

    private Context context;

    /**
     * The single list shown by the adapter and indexed by onItemClick; it is only filled in place
     * and never replaced.
     */
    private List<UploadResInfo> audioList = new ArrayList<UploadResInfo>();

    private UploadRecAudioListAdapter audioAdapter;

    /**
     * Reset to false by each new scan and set to true in onDestroyView.
     */
    private boolean cancelled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        ButterKnife.bind(this, view);

        // The adapter gets the same audioList object that filterAudioFiles later fills.
        audioAdapter = new UploadRecAudioListAdapter(getActivity(), audioList, true);
        select_res_upload_audio_list.setAdapter(audioAdapter);
        select_res_upload_audio_list.setEmptyView(empty);
        select_res_upload_audio_list.setOnItemClickListener(this);
        // Runs after the adapter and empty view are set up, because the scan's UI-thread stage
        // writes to both.
        loadAudioFiles();
        return view;
    }

    /**
     * Clears audioList, then scans on a new thread. The list update is posted back to the UI
     * thread, since views and the adapter's list may only be touched there.
     */
    private void loadAudioFiles() {
        cancelled = false;
        if (audioList != null) {
            audioList.clear();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (!cancelled) {
                    // Runs the blocking search off the UI thread, using the location held in the
                    // base class field loc.
                    final List<UploadResInfo> audios = FileUtil.findAllAudio(getContext(), loc);
                    // If the fragment has been detached by the time the search ends, there is no
                    // activity, and the results are dropped without being posted.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!cancelled) {
                                    // Filled on the UI thread, which the adapter reads the list on.
                                    filterAudioFiles(audios);
                                    // Only a non-empty result is pushed into the adapter;
                                    // otherwise the empty view is attached again so it shows in
                                    // place of the list.
                                    if (audioList != null && audioList.size() > 0) {
                                        audioAdapter.setDatas(audioList);
                                    } else {
                                        select_res_upload_audio_list.setEmptyView(empty);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Appends to audioList rather than replacing it, so it relies on loadAudioFiles having cleared
     * the list first.
     */
    private void filterAudioFiles(List<UploadResInfo> audios) {
        for (UploadResInfo info : audios) {
            String suffix = info.getSuffix();
            // The suffix is compared with its leading dot and case is ignored: ".MP3" passes,
            // while ".mp4" and "mp3" without a dot are skipped.
            if (suffix.equalsIgnoreCase(".mp3") || suffix.equalsIgnoreCase(".ape") || suffix.equalsIgnoreCase(".ogg") || suffix.equalsIgnoreCase(".wav")) {
                // The search result may name files that are gone by now, so each path is checked
                // again before it is listed.
                if (FileUtil.isFileExists(info.getFilePath())) {
                    audioList.add(info);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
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
        // position indexes audioList directly, which works because the adapter was given that same
        // list.
        FileUtil.openFile(getActivity(), audioList.get(position).getFilePath());
    }
}
