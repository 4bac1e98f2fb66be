/*
 * Holds two-level screen identifiers. Depth1 numbers the top-level screens from 0 to 11. Each
 * Depth2 constant pairs a Depth1 number with a second-level number, so an entry is identified by
 * the pair of values.
 */
package com.ixnevio.driverlicense300;

public class ViewCount {

    public enum Depth1 {
        NULL(0), MAIN(1), TEST40(2), CATEGORIES_TEST(3), QUICK_TEST(4), SERACH_ACADEMY(5), ALARM_LIST(6), EXAM_NOTICE(7), DRIVE_GUIDE_COURSE(8), WRONG_ANSWERS_TEST(9), FAVORITE_TEST(10), SETTING(11),

        ;

        private final int depth;

        Depth1(int depth) {
            this.depth = depth;
        }

        public int getDepth() {
            return depth;
        }

    }

    public enum Depth2 {
        /**
         * Entries under NULL use 0 and the high values 255, 254 and 253 as second-level numbers,
         * which keeps them apart from the small sequential numbers used under other screens.
         */
        SPLASH(Depth1.NULL.getDepth(), 0), ENTRY_DETAIL(Depth1.NULL.getDepth(), 255), ALARM_DETAIL(Depth1.NULL.getDepth(), 254), ACADEMY_DETAIL(Depth1.NULL.getDepth(), 253),

        MAIN_TOP_BANNER(Depth1.MAIN.getDepth(), 1),

        TEST40_COMPETE(Depth1.TEST40.getDepth(), 1),

        /**
         * For example, CATEGORIES_TEST_4 yields getDepth1() 3 and getDepth2() 4.
         */
        CATEGORIES_TEST_1(Depth1.CATEGORIES_TEST.getDepth(), 1), CATEGORIES_TEST_2(Depth1.CATEGORIES_TEST.getDepth(), 2), CATEGORIES_TEST_3(Depth1.CATEGORIES_TEST.getDepth(), 3), CATEGORIES_TEST_4(Depth1.CATEGORIES_TEST.getDepth(), 4), CATEGORIES_TEST_5(Depth1.CATEGORIES_TEST.getDepth(), 5), CATEGORIES_TEST_6(Depth1.CATEGORIES_TEST.getDepth(), 6),

        ;

        private final int depth1;
        private final int depth2;

        Depth2(int depth1, int depth2) {
            this.depth1 = depth1;
            this.depth2 = depth2;
        }

        public int getDepth1() {
            return depth1;
        }

        public int getDepth2() {
            return depth2;
        }

    }

}
