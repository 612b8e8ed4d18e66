package com.norvavel.kaomoji.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimilarUtilsTest {

    @Test
    public void mostSimilarFirstWithoutTheTextItselfUnrelatedOrRepeatedTextsAndAtMostThirty() {
        List<String> texts = Arrays.asList("(^o^)", "(T_T)", "abc", "(ToT)", "(ToT)", "(T T)");
        // (T T) has three of (T_T)'s four characters and nothing else; (ToT) adds one of its own.
        assertEquals(Arrays.asList("(T T)", "(ToT)", "(^o^)"), SimilarUtils.getSimilar("(T_T)", texts));

        List<String> many = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            many.add("a" + i);
        }
        assertEquals(30, SimilarUtils.getSimilar("a", many).size());
    }
}
