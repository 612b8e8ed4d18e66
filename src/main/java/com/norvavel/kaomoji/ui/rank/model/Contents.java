/*
 * Holds one tag name and its list of strings, both starting empty.
 */
package com.norvavel.kaomoji.ui.rank.model;

import java.util.ArrayList;
import java.util.List;

public class Contents {
    public String tag = "";
    public List<String> data = new ArrayList<>();
}
