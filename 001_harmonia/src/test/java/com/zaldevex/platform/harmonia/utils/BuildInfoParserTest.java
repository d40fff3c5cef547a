/*
 * Checks that BuildInfoParser keeps only known keys written with a spaced " = ". The unspaced
 * project.version line leaves version null, comment and unknown lines are ignored, and in "main =
 * old" the value stops at the second separator. A null stream gives null rather than an empty
 * BuildInfo.
 */
package com.zaldevex.platform.harmonia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaldevex.platform.harmonia.entity.BuildInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BuildInfoParserTest {

    @Test
    public void readsKnownKeysSeparatedBySpacedEquals() {
        String text = "project.artifactId = harmonia\n"
                + "project.version=1.0\n"
                + "# a comment\n"
                + "unknown.key = x\n"
                + "git.branch = main = old\n";
        BuildInfo info = BuildInfoParser.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        assertEquals("harmonia", info.getArtifactId());
        assertNull(info.getVersion());
        assertEquals("main", info.getGitBranch());
    }

    @Test
    public void nullStreamGivesNull() {
        assertNull(BuildInfoParser.parse((java.io.InputStream) null));
    }
}
