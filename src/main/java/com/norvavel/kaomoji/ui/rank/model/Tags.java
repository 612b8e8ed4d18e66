/*
 * Holds a list of tag strings, starting as an empty list.
 */
package com.norvavel.kaomoji.ui.rank.model;

import java.util.ArrayList;
import java.util.List;

public class Tags {
    public List<String> tags = new ArrayList<>();
}
