/*
 * Base class for the resource tabs. It holds the location and directory-id fields the tabs read,
 * plus a helper that asks the media store to index a file. The lifecycle overrides only call
 * through to Fragment.
 */
package com.velvario.wherecollect.res;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.File;

public abstract class BaseSelectedResFragment extends Fragment {
    /**
     * Public so the host can set it; AudioFragment, DocumentFragment and PictureFragment pass it
     * as the location to their FileUtil searches.
     */
    public String loc = "";
    public String dirId = "";
    /**
     * AudioFragment, DocumentFragment and PictureFragment each declare their own TextView named
     * empty, which hides this field inside those classes.
     */
    public RelativeLayout empty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defers to Fragment; each subclass overrides this to inflate its own layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Asks the media store to index path. From KitKat on this uses MediaScannerConnection. Before
     * that it sends a MEDIA_MOUNTED broadcast with path's file: Uri as its data.
     */
    public void changeData(String path){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Passing null for MIME types and for the callback lets the scanner infer the type,
            // and nothing is notified when the scan is done.
            MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
        } else {
            Intent localIntent = new Intent("android.intent.action.MEDIA_MOUNTED");
            localIntent.setData(Uri.fromFile(new File(path)));
            getActivity().sendBroadcast(localIntent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
