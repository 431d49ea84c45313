package com.velvario.wherecollect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvario.wherecollect.res.UploadResInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File make(String path) throws Exception {
        File f = new File(dir.getRoot(), path);
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
        return f;
    }

    private static Map<String, String> byName(Iterable<UploadResInfo> infos, boolean type) {
        Map<String, String> out = new TreeMap<>();
        for (UploadResInfo i : infos) out.put(i.getFileName(), type ? i.getFileType() : i.getSuffix());
        return out;
    }

    @Test
    public void walkKeepsSuffixesInAnyCaseThroughSubfolders() throws Exception {
        make("x.MP3");
        make("sub/deeper/y.Wav");
        make("z.txt");
        make("noSuffix");
        Map<String, String> expected = new TreeMap<>();
        expected.put("x.MP3", ".MP3");
        expected.put("y.Wav", ".Wav");
        assertEquals(expected, byName(FileUtil.findAllAudio(RuntimeEnvironment.getApplication(), dir.getRoot().getPath()), false));
    }

    @Test
    public void documentsGetTheirGroupTypeFromTheSuffix() throws Exception {
        for (String n : new String[]{"a.doc", "b.DOCX", "c.Pptx", "d.ppt", "e.XLS", "f.xlsx", "g.pdf", "h.TXT", "i.mp3"}) make(n);
        Map<String, String> types = byName(FileUtil.findAllDocFiles(RuntimeEnvironment.getApplication(), dir.getRoot().getPath()), true);
        assertEquals("{a.doc=word, b.DOCX=word, c.Pptx=ppt, d.ppt=ppt, e.XLS=excel, f.xlsx=excel, g.pdf=pdf, h.TXT=txt}", types.toString());
    }

    @Test
    public void missingPathsDoNotExistAndHoldNothing() throws Exception {
        File f = make("gone.jpg");
        assertTrue(FileUtil.isFileExists(f.getPath()));
        assertTrue(f.delete());
        assertFalse(FileUtil.isFileExists(f.getPath()));
        assertFalse(FileUtil.isFileExists(""));
        assertFalse(FileUtil.isFileExists(null));
        assertTrue(FileUtil.findAllImg(RuntimeEnvironment.getApplication(), f.getPath()).isEmpty());
    }
}
