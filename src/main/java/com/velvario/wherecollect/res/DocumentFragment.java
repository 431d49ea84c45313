/*
 * Lists the document files found under loc in an expandable list, with one group per document
 * type, and opens a tapped file in TestActivity. A background thread runs FileUtil.findAllDocFiles
 * and keeps the entries whose file exists in docList. The UI thread then rebuilds groupTitles and
 * documentGroups from docList and refreshes the adapter that was created over those two lists. The
 * cancelled flag is set in onDestroyView, and results that arrive after that are ignored. Child
 * clicks look up the file through the same groups.
 */
package com.velvario.wherecollect.res;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.TestActivity;
import com.velvario.wherecollect.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class DocumentFragment extends BaseSelectedResFragment implements ExpandableListView.OnChildClickListener {
    @Bind(R.id.select_res_expand_list)
    public ExpandableListView select_res_expand_list;

    @Bind(R.id.empty)
    TextView empty;
    /**
     * groupTitles.get(i) is the title shown for documentGroups.get(i); the two lists always grow
     * together in groupDocumentsByType.
     */
    private List<String> groupTitles = new ArrayList<String>();

    private List<List<UploadResInfo>> documentGroups = new ArrayList<List<UploadResInfo>>();
    /**
     * The flat, filtered scan result that groupDocumentsByType splits into the groups.
     */
    private List<UploadResInfo> docList = new ArrayList<UploadResInfo>();

    private UploadRecDocListAdapter docAdapter;

    private boolean cancelled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_document, container, false);
        ButterKnife.bind(this, view);

        // The adapter receives the title and group lists that the scan later clears and refills.
        docAdapter = new UploadRecDocListAdapter(getActivity(), groupTitles, documentGroups);
        select_res_expand_list.setAdapter(docAdapter);
        select_res_expand_list.setOnChildClickListener(this);
        select_res_expand_list.setEmptyView(empty);
        loadDocumentFiles();
        return view;
    }

    /**
     * Clears docList and scans on a new thread. Filtering runs on that thread; grouping into the
     * adapter's lists and the view update are posted to the UI thread.
     */
    private void loadDocumentFiles() {
        cancelled = false;
        if (docList != null) {
            docList.clear();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                // cancelled was just reset above, so this branch is taken only if onDestroyView
                // ran between that reset and the start of the thread.
                if (cancelled) {
                    refreshView();
                } else {
                    final List<UploadResInfo> documentFiles = FileUtil.findAllDocFiles(getContext(), loc);
                    // This runs on the background thread and appends to docList, which was cleared
                    // before the thread started.
                    filterDocumentFiles(documentFiles);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshView();
                                if (!cancelled) {
                                    // Grouped on the UI thread, which the adapter reads the groups
                                    // on; a new scan replaces the groups of the one before.
                                    // Must follow filterDocumentFiles, because grouping reads docList.
                                    groupTitles.clear();
                                    documentGroups.clear();
                                    groupDocumentsByType();
                                    // The decision uses the filtered flat list, not the number of
                                    // groups built from it.
                                    if (docList != null && docList.size() > 0) {
                                        if (docAdapter == null) {
                                            docAdapter = new UploadRecDocListAdapter(getActivity(), groupTitles, documentGroups);
                                            select_res_expand_list.setAdapter(docAdapter);
                                        } else {
                                            docAdapter.notifyDataSetChanged();
                                        }
                                        // Group 0 is the first non-empty type in the order word,
                                        // ppt, excel, pdf, txt; with no Word files but some PDFs,
                                        // for example, the PDF group opens.
                                        select_res_expand_list.expandGroup(0);
                                    } else {
                                        select_res_expand_list.setEmptyView(empty);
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
     * Keeps only the entries whose file still exists on disk, appending them to docList.
     */
    private void filterDocumentFiles(List<UploadResInfo> documentFiles) {
        for (UploadResInfo info : documentFiles) {
            if (FileUtil.isFileExists(info.getFilePath())) {
                docList.add(info);
            }
        }
    }

    /**
     * Hands the file path to TestActivity under the "path" extra.
     */
    private void openDocument(UploadResInfo info) {
        Intent intent = new Intent(getActivity(), TestActivity.class);
        intent.putExtra("path", info.getFilePath());
        startActivity(intent);

    }

    /**
     * Splits docList into five lists by getFileType, ignoring case, then appends each non-empty
     * list and its title in a fixed order. Entries of any other type are dropped. The title is the
     * first entry's type as stored, so a docList typed "pdf", "Word", "pdf" gives the titles
     * ["Word", "pdf"] with groups of 1 and 2 entries. The method only appends, so the caller must
     * clear both lists first.
     */
    private void groupDocumentsByType() {

        if (docList != null && docList.size() > 0) {
            List<UploadResInfo> wordList = new ArrayList<UploadResInfo>();
            List<UploadResInfo> pptList = new ArrayList<UploadResInfo>();
            List<UploadResInfo> excelList = new ArrayList<UploadResInfo>();
            List<UploadResInfo> pdfList = new ArrayList<UploadResInfo>();
            List<UploadResInfo> txtList = new ArrayList<UploadResInfo>();

            for (UploadResInfo info : docList) {
                if (info.getFileType().equalsIgnoreCase("word")) {
                    wordList.add(info);
                } else if (info.getFileType().equalsIgnoreCase("ppt")) {
                    pptList.add(info);
                } else if (info.getFileType().equalsIgnoreCase("excel")) {
                    excelList.add(info);
                } else if (info.getFileType().equalsIgnoreCase("pdf")) {
                    pdfList.add(info);
                } else if (info.getFileType().equalsIgnoreCase("txt")) {
                    txtList.add(info);
                }
            }

            if (wordList.size() > 0) {
                groupTitles.add(wordList.get(0).getFileType());
                documentGroups.add(wordList);
            }

            if (pptList.size() > 0) {
                groupTitles.add(pptList.get(0).getFileType());
                documentGroups.add(pptList);
            }

            if (excelList.size() > 0) {
                groupTitles.add(excelList.get(0).getFileType());
                documentGroups.add(excelList);
            }

            if (pdfList.size() > 0) {
                groupTitles.add(pdfList.get(0).getFileType());
                documentGroups.add(pdfList);
            }

            if (txtList.size() > 0) {
                groupTitles.add(txtList.get(0).getFileType());
                documentGroups.add(txtList);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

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
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        openDocument(documentGroups.get(groupPosition).get(childPosition));
        // Returning false reports the click as not handled.
        return false;
    }
}
