// Stand-in for AMap search (not served by Maven Central): the keyword and city of an input-tips request.
package com.amap.api.services.help;

/**
 * The real query's setCityLimit is absent here.
 */
public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
