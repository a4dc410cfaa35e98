/*
 * Baidu vehicle-license OCR reply, shaped like the identity-card one: words_result holds one Bean
 * per printed field, with its text in words. A Bean the mapper never fills stays null, so callers
 * must check it before reading words.
 */
package com.melvetix.common.entity.original;

public class BaiDuLicenseCardResults {

    public WordsResultBean words_result;
    public int words_result_num;
    public long log_id;

    public static class WordsResultBean {
        public Bean 发动机号码;
        public Bean 发证日期;
        public Bean 号牌号码;
        public Bean 品牌型号;
        public Bean 所有人;
        public Bean 核定载质量;
        public Bean 车辆识别代号;
        public Bean 住址;
        public Bean 注册日期;
        public Bean 车辆类型;
        public Bean 使用性质;
        public Bean 整备质量;
        public Bean 检验记录;
        public Bean 外廓尺寸;
        public Bean 总质量;
        public Bean 核定载人数;
        public Bean 备注;
        public Bean 档案编号;

        public static class Bean {
            public String words;
        }
    }
}
