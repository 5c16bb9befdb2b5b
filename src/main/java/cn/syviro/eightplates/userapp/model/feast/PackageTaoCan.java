/*
 * Gson model of a package preview nested three levels deep. The top object's list field is a
 * single ListBeanX, whose own list holds one ListBean per dish. All fields are private with
 * getters only, so instances come from Gson filling the fields by reflection.
 */
package cn.syviro.eightplates.userapp.model.feast;

import java.util.List;

/**
 * Preview of a package menu: list is one object (price, titles) holding the dishes in its own list.
 */
public class PackageTaoCan {
    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public static class ListBeanX {
        private String price;
        private String sub_title;
        private String title;
        private List<ListBean> list;

        public String getPrice() {
            return price;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One dish; category_id 1 = cold, 2 = hot, 6 = staple and fruit; feature 1 marks a
         * signature dish.
         */
        public static class ListBean {
            private String name;
            /**
             * The count arrives as text and is kept as it came.
             */
            private String num;
            /**
             * Plain int fields read as 0 when the answer omits them, which matches none of the
             * category values above and does not set the signature flag.
             */
            private int feature;
            private String image;
            private int category_id;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public int getFeature() {
                return feature;
            }

            public String getImage() {
                return image;
            }

            public int getCategory_id() {
                return category_id;
            }
        }
    }
}
