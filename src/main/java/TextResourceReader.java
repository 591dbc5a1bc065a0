import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class TextResourceReader {

    private String[] questions;
    private String[] answers;
    private String resourcePath;
    private InputStream is;
    private InputStreamReader reader;
    private char[]  delete={'1','2','3','4','5','6','7','8','9','0'};
    private int [] rightAnswer;

    public TextResourceReader(String[] questions, String[] answers, int[] rightAnswer,String resourcePath) {
        this.questions = questions;
        this.answers = answers;
        this.resourcePath = resourcePath;
        this.rightAnswer =  rightAnswer; 
    }



    public final boolean hasResource() {
        this.is = this.getClass().getResourceAsStream(this.resourcePath);
        if(this.is!=null)
        {
            try {
                this.is.close();
            }
            catch (IOException e) {}
            return true;
        }
        return false;
    }

    public final void parseResource() {
        this.is = this.getClass().getResourceAsStream(this.resourcePath);

        int k;
        int j=0;
        StringBuffer line = new StringBuffer();



        try {
            this.reader = new InputStreamReader(is, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {}
        int i = -1;
        try {

            // Reads one character at a time. j counts newlines: line 0 is the question, lines 1 to
            // 4 are the answers, and line 5 holds the correct letter.
            while ((k = this.reader.read()) != -1) {
                line.append(((char) k));

                // The buffer is cleared at each newline, so every stored string holds one line
                // without its newline.
                if (((char) k) == '\n')
                {j++;
                line.delete(0, line.length());}

                // strip the leading number and dot from the question, line 0
                if (((char) k) == '?' && j == 0)
                {
                    // Only the first two positions are checked, one digit of delete at a time, the
                    // second before the first so that a deletion does not shift it. For example,
                    // "12. Why?" and "11. Why?" become " Why?". The line must be at least two
                    // characters long here, or charAt throws.
                    for ( i=0; i < this.delete.length; i++) {
                        if (line.charAt(1) == this.delete[i])
                            line.deleteCharAt(1);
                       
                        if (line.charAt(0) == this.delete[i])
                            line.deleteCharAt(0);

                        
                    }
                    if (line.charAt(0) == '.')

                            line.deleteCharAt(0);
                    // Only the first slot is filled, so one resource holds one question.
                    this.questions[0] = line.toString();
                }
                switch(j) {
                    case 1: this.answers[0] = line.toString(); break;
                    case 2: this.answers[1] = line.toString(); break;
                    case 3: this.answers[2] = line.toString(); break;
                    case 4: this.answers[3] = line.toString(); break;
                    // A letter from a to d on line 5 maps to 1 to 4 in rightAnswer[0]. Any other
                    // character leaves it unchanged.
                    case 5:
                    {if((char)k=='a')
                        this.rightAnswer[0] = 1;
                    else if((char)k=='b')
                        this.rightAnswer[0] = 2;
                    else if((char)k=='c')
                        this.rightAnswer[0] = 3;
                    else if((char)k=='d')
                        this.rightAnswer[0] = 4; }
                     
                }

            }
        }

        catch (IOException e) {}
        finally {
            try {
                this.reader.close();
            }
            catch (IOException e) {}
        }
    }
}
