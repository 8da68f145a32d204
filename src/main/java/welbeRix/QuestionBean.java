/*
 * Holds one question: its numeric id, its text, and lists of answers and options. The constructor
 * rejects null text and lists, so equality, hashing and the string form can read all four fields
 * without null guards.
 */
package welbeRix;

import java.util.List;
import java.util.Objects;

/**
 * @param questionId    题目ID
 * @param  question 问题
 * @param answers 答案
 * @param options  选项
 */
public final class QuestionBean {

   public final int questionId ;
   public final String question;
   public final List<String> answers;
   public final List<String> options;

    public QuestionBean(int questionId, String question, List<String> answers, List<String> options) {

        // These checks let hashCode call hashCode on each field directly. The id is a primitive
        // and needs no check.
        Objects.requireNonNull(question, "question");
        Objects.requireNonNull(answers, "answers");
        Objects.requireNonNull(options, "options");
        this.questionId = questionId;
        this.question = question;
        this.answers = answers;
        this.options = options;
    }

    


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if ((other instanceof QuestionBean) == false) {
            return false;
        } else {
            QuestionBean that = (QuestionBean) other;

            // Fields are compared in order: id, text, answers, options. List equality is element
            // by element and depends on order, so the same options in a different order make the
            // objects unequal.
            if (this.questionId != that.questionId) {
                return false;
            } else if (!Objects.equals(this.question, that.question)) {
                return false;
            } else if (!Objects.equals(this.answers, that.answers)) {
                return false;
            } else if (!Objects.equals(this.options, that.options)) {
                return false;
            } else {
                return true;
            }
        }
    }

  
    public int hashCode() {
        // The standard 31-multiplier fold over the fields in equals order. With id 1, the result
        // is ((1*31 + h(question))*31 + h(answers))*31 + h(options). Any int overflow wraps
        // silently.
        int result = this.questionId;
        result = result * 31 + this.question.hashCode();
        result = result * 31 + this.answers.hashCode();
        result = result * 31 + this.options.hashCode();
        return result;
    }

   
    public String toString() {
        // The lists print through their own toString, for example [A, B].
        return "TestQuestionBean(id=" + this.questionId + ", question=" + this.question + ", answers=" + this.answers + ", options=" + this.options + ")";
    }
}
