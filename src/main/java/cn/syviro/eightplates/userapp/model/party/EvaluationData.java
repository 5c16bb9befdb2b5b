/*
 * A list of evaluations, each with the author's nickname and avatar, a time held as text, the
 * written content and a list of picture urls.
 */
package cn.syviro.eightplates.userapp.model.party;

import com.google.gson.annotations.Expose;

import java.util.List;

public class EvaluationData {

    @Expose
    public List<Evaluation> list;

    public static class Evaluation {

        @Expose
        public Integer id;

        @Expose
        public String time;

        @Expose
        public String content;

        @Expose
        public String avatar;

        @Expose
        public String nickName;

        @Expose
        public List<String> pics;
    }

}
