/*
 * Exercises SelectedResActivity's video, audio, picture and document tabs over files written to
 * Robolectric's external storage directory. Each tab scans off the main thread into its list, so
 * tests poll the adapter or group state before reading rows, then idle the main looper for posted
 * updates. Helpers create real files, dangling links for entries the walk finds but cannot use,
 * and detach and reattach fragments the way the pager does, so the scans must survive views being
 * destroyed and made again. Row taps are checked by the intents they start: the TBS video player,
 * typed view intents and the document reader.
 */
package com.velvario.wherecollect.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The four tabs over files made under the external storage (loc is empty, so the tabs walk it). */
@RunWith(RobolectricTestRunner.class)
public class SelectedResActivityTest {
    private File root;

    @Before
    public void setUp() {
        // Files made by each test go under this root, which is where the tabs' walk starts.
        root = Environment.getExternalStorageDirectory();
    }

    private File make(String path, int size) throws Exception {
        File f = new File(root, path);
        // Folders are made as needed; the size given is written as zero bytes.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** A path the walk finds but that no longer exists: a link whose target was deleted. */
    private void gone(String path) throws Exception {
        File target = make(path + ".target", 1);
        // The link keeps its name while the delete leaves it pointing nowhere, so it is found by
        // name yet has no file behind it.
        Files.createSymbolicLink(new File(root, path).toPath(), target.toPath());
        target.delete();
    }

    private SelectedResActivity open() {
        return Robolectric.buildActivity(SelectedResActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(SelectedResActivity a, Class<T> c) {
        // Looks the tab up by type among the fragments the activity's manager holds; a missing tab
        // fails with its class name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
        }
        throw new AssertionError(c.getSimpleName());
    }

    /** The rows once n are there and the scan (which fills the shared list off the main thread) is over. */
    private static List<String> listed(final AbsListView list, final int n) throws Exception {
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() >= n);
        // The count can reach n before the scan ends, so a short pause and an idle of the main
        // looper let its last updates land before rows are read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(((UploadResInfo) adapter.getItem(i)).getFileName());
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent tap(SelectedResActivity a, AbsListView list, int position) throws Exception {
        // The row's own view is passed, with its position as the id, as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return AppTestSupport.nextStarted(a);
    }

    @Test
    public void videoTabListsExistingVideosAndPlaysOneWithTbsVideo() throws Exception {
        File mp4 = make("Movies/clip.mp4", 1536);
        gone("Movies/gone.mp4");
        make("Movies/note.txt", 1);
        SelectedResActivity a = open();
        final VideoFragment tab = tab(a, VideoFragment.class);
        assertEquals(Arrays.asList("clip.mp4"), listed(tab.select_res_upload_video_list, 1));
        ListAdapter adapter = tab.select_res_upload_video_list.getAdapter();
        View row = adapter.getView(0, null, tab.select_res_upload_video_list);
        assertEquals("clip.mp4", text(row, R.id.upload_res_video_name_tv));
        // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals.
        assertEquals("1.50KB", text(row, R.id.upload_res_video_size_tv));
        // The date shows in a minute-precision year-month-day form; its value depends on when the
        // file was written, so only the pattern is checked.
        assertTrue(text(row, R.id.upload_res_video_date_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        Intent play = tap(a, tab.select_res_upload_video_list, 0);
        // The video opens through the TBS player's action with the file path in the extraData
        // bundle, and that action resolves to the SDK's VideoActivity.
        assertEquals("com.tencent.smtt.tbs.video.PLAY", play.getAction());
        assertEquals(mp4.getAbsolutePath(), play.getBundleExtra("extraData").getString("videoUrl"));
        assertEquals("com.tencent.smtt.sdk.VideoActivity",
                a.getPackageManager().resolveActivity(play, 0).activityInfo.name);
    }

    @Test
    public void audioTabListsOnlyItsFourSuffixesAnyCaseAndOpensOneByType() throws Exception {
        File mp3 = make("Music/a.mp3", 10);
        // Suffixes match regardless of case.
        make("Music/b.WAV", 10);
        make("Music/c.Ogg", 10);
        make("Music/d.ape", 10);
        // aac, the suffixless README and the dangling link are all left out.
        make("Music/e.aac", 10);
        make("Music/README", 10); // a name without a suffix
        gone("Music/gone.mp3");
        SelectedResActivity a = open();
        final AudioFragment tab = tab(a, AudioFragment.class);
        List<String> names = listed(tab.select_res_upload_audio_list, 4);
        // Sets compare names without depending on the order the scan produced.
        assertEquals(new TreeSet<>(Arrays.asList("a.mp3", "b.WAV", "c.Ogg", "d.ape")), new TreeSet<>(names));
        Intent view = tap(a, tab.select_res_upload_audio_list, names.indexOf("a.mp3"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(mp3), view.getData());
        // The mime type follows the suffix, mp3 giving audio/mpeg.
        assertEquals("audio/mpeg", view.getType());
    }

    @Test
    public void pictureTabShowsOnlyItsFourSuffixesInFourOrSixColumnsAndOpensOne() throws Exception {
        make("DCIM/p.jpg", 10);
        File png = make("DCIM/q.PNG", 10);
        make("DCIM/r.gif", 10);
        make("DCIM/s.Bmp", 10);
        // webp and jpeg are outside the tab's four suffixes even though they are pictures.
        make("DCIM/t.webp", 10);
        make("DCIM/u.jpeg", 10);
        gone("DCIM/gone.jpg");
        SelectedResActivity a = open();
        final PictureFragment tab = tab(a, PictureFragment.class);
        List<String> names = listed(tab.select_res_upload_pic_list, 4);
        assertEquals(new TreeSet<>(Arrays.asList("p.jpg", "q.PNG", "r.gif", "s.Bmp")), new TreeSet<>(names));
        // Four columns on the default phone portrait configuration.
        assertEquals(4, tab.select_res_upload_pic_list.getNumColumns());
        Intent view = tap(a, tab.select_res_upload_pic_list, names.indexOf("q.PNG"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(png), view.getData());
        assertEquals("image/png", view.getType());

        // The column count changes only for a large screen in landscape: plain landscape and large
        // portrait both keep four.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(4, tab(open(), PictureFragment.class).select_res_upload_pic_list.getNumColumns());
        RuntimeEnvironment.setQualifiers("large-port");
        assertEquals(4, tab(open(), PictureFragment.class).select_res_upload_pic_list.getNumColumns());
        RuntimeEnvironment.setQualifiers("large-land");
        assertEquals(6, tab(open(), PictureFragment.class).select_res_upload_pic_list.getNumColumns());
    }

    @Test
    public void documentTabGroupsByTypeInOrderAndOpensOneInTheReader() throws Exception {
        make("Documents/n.txt", 10);
        File pdf = make("Documents/z.pdf", 10);
        make("Documents/y.xls", 10);
        make("Documents/x.PPT", 10);
        make("Documents/w.docx", 10);
        make("Documents/v.DOC", 10);
        gone("Documents/gone.pdf");
        SelectedResActivity a = open();
        final DocumentFragment tab = tab(a, DocumentFragment.class);
        // The first group being expanded marks the scan as finished.
        AppTestSupport.waitFor(() -> tab.select_res_expand_list.isGroupExpanded(0));
        // Groups come in a fixed type order with their file counts: v.DOC and w.docx both count as
        // word, and the dangling pdf is not counted.
        List<String> order = Arrays.asList("word:2", "ppt:1", "excel:1", "pdf:1", "txt:1");
        assertEquals(order, groups(tab.select_res_expand_list));
        // The pager destroys the tab's view and makes it again: the new scan's groups replace the old.
        views(a, false, tab);
        views(a, true, tab);
        final ExpandableListView list = tab.select_res_expand_list;
        AppTestSupport.waitFor(() -> list.isGroupExpanded(0));
        assertEquals(order, groups(list));
        // Only the first group is expanded after a scan.
        assertFalse(list.isGroupExpanded(1));

        // Group 3 is pdf; its first child is z.pdf, whose flat list position depends on which
        // groups are expanded.
        list.expandGroup(3);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0));
        Intent open = tap(a, list, flat);
        assertEquals(TestActivity.class.getName(), open.getComponent().getClassName());
        // Documents open in TestActivity with the absolute path as the path extra.
        assertEquals(pdf.getAbsolutePath(), open.getStringExtra("path"));

        TestActivity reader = Robolectric.buildActivity(TestActivity.class, open).setup().get();
        assertEquals("z.pdf", text(reader.getWindow().getDecorView(), R.id.title_tv));
        View tips = reader.findViewById(R.id.tips_tv);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // The file holds only zero bytes, so the reader shows its tips text instead of the
        // document.
        assertEquals("无法打开该文件", text(tips, R.id.tips_tv));
    }

    /**
     * True while any dialog shown during the test is still showing, used as the sign that a
     * loading dialog has closed.
     */
    static boolean loadingShows() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return true;
        return false;
    }

    /** Destroys (attach false) or makes again the tabs' views, as the pager does with its pages. */
    private static void views(SelectedResActivity a, boolean attach, Fragment... tabs) {
        for (Fragment f : tabs) {
            // One transaction per tab, committed with commitNow so the view is destroyed or made
            // before the next call.
            FragmentTransaction t = a.getSupportFragmentManager().beginTransaction();
            (attach ? t.attach(f) : t.detach(f)).commitNow();
        }
    }

    private static List<String> groups(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        // Each group reads as its label and child count, for example word:2.
        for (int g = 0; g < adapter.getGroupCount(); g++) groups.add(adapter.getGroup(g) + ":" + adapter.getChildrenCount(g));
        return groups;
    }

    @Test
    public void emptyFoldersShowEachTabsEmptyText() throws Exception {
        SelectedResActivity a = open();
        final VideoFragment video = tab(a, VideoFragment.class);
        AudioFragment audio = tab(a, AudioFragment.class);
        DocumentFragment doc = tab(a, DocumentFragment.class);
        PictureFragment pic = tab(a, PictureFragment.class);
        // The views are made again and destroyed while their scans run; shown again with nothing
        // listed yet, the video tab starts a second scan meanwhile.
        views(a, false, video, audio, doc, pic);
        views(a, true, video, audio, doc, pic);
        video.setUserVisibleHint(true);
        views(a, false, video, audio, doc, pic);
        // The pause lets the scans started so far finish and post their results while the views
        // are gone; idling the looper delivers them.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        views(a, true, video, audio, doc, pic);
        // Waits until both empty views are set and no loading dialog is left showing.
        AppTestSupport.waitFor(() -> video.select_res_upload_video_list.getEmptyView() != null
                && pic.select_res_upload_pic_list.getEmptyView() != null && !loadingShows());
        assertEmpty("没有找到视频文件", video.select_res_upload_video_list, video.empty);
        assertEmpty("没有找到音频文件", audio.select_res_upload_audio_list, audio.empty);
        assertEmpty("没有找到文档", doc.select_res_expand_list, doc.empty);
        assertEmpty("没有找到图片", pic.select_res_upload_pic_list, pic.empty);
    }

    private static void assertEmpty(String text, AbsListView list, TextView empty) {
        // An empty tab has no rows, its own empty TextView set as the list's empty view, shown,
        // and carrying the tab's message.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(empty, list.getEmptyView());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(text, empty.getText().toString());
    }
}
