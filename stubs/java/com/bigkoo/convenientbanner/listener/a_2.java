package com.bigkoo.convenientbanner.listener;

/** Stand-in for the banner library's item-click listener (the library is not served), under the name the pages use. */
public interface a_2 {
    void a(int position);
}
