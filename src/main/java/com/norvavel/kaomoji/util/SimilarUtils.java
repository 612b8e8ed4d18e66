package com.norvavel.kaomoji.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ranks texts by the characters they share with a text: the Jaccard index of the two sets of
 * non-blank code points. Ties keep the order of the given list.
 */
public final class SimilarUtils {

    private static final int MAX_COUNT = 30;

    private SimilarUtils() {
    }

    /**
     * Returns at most MAX_COUNT texts sharing at least one character with text, most similar
     * first, without text itself and without duplicates.
     */
    public static List<String> getSimilar(String text, List<String> texts) {
        Set<Integer> chars = toSet(text);
        final Map<String, Double> scores = new HashMap<>();
        List<String> result = new ArrayList<>();
        for (String candidate : new LinkedHashSet<>(texts)) {
            if (candidate.equals(text)) {
                continue;
            }
            Set<Integer> common = toSet(candidate);
            Set<Integer> union = new HashSet<>(common);
            union.addAll(chars);
            common.retainAll(chars);
            if (!common.isEmpty()) {
                scores.put(candidate, (double) common.size() / union.size());
                result.add(candidate);
            }
        }
        // Collections.sort is stable.
        Collections.sort(result, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Double.compare(scores.get(b), scores.get(a));
            }
        });
        return result.size() > MAX_COUNT ? new ArrayList<>(result.subList(0, MAX_COUNT)) : result;
    }

    private static Set<Integer> toSet(String text) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                set.add(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return set;
    }
}
