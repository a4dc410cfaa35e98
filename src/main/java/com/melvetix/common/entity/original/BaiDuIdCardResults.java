/*
 * Baidu identity-card OCR reply: each field in words_result is a Bean whose words holds the
 * recognized text. There are no mapping annotations, so each field name, Chinese ones included,
 * must equal its reply key for a name-based JSON mapper to fill it.
 */
package com.melvetix.common.entity.original;

/**
 * baidu解析身份证的信息，以及数据处理
 */
public class BaiDuIdCardResults {
    public String image_status;
    public int idcard_number_type;
    public WordsResultBean words_result;
    public long log_id;
    public int words_result_num;

    public static class WordsResultBean {
        public Bean 公民身份号码;
        public Bean 出生;
        public Bean 姓名;
        public Bean 住址;
        public Bean 性别;
        public Bean 民族;
        public Bean 失效日期;
        public Bean 签发日期;
        public Bean 签发机关;

        public static class Bean {
            /**
             * words : 20191126
             */

            public String words;
        }
    }
}
