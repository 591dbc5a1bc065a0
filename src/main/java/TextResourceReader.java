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
    private int [] odgovori;

    public TextResourceReader(String[] questions, String[] answers, int[] odgovori,String resourcePath) {
        this.questions = questions;
        this.answers = answers;
        this.resourcePath = resourcePath;
        this.odgovori =  odgovori; 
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
        StringBuffer artikl = new StringBuffer();



        try {
            this.reader = new InputStreamReader(is, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {}
        int i = -1;
        try {

            // Reads one character at a time. j counts newlines: line 0 is the question, lines 1 to
            // 4 are the answers, and line 5 holds the correct letter.
            while ((k = this.reader.read()) != -1) {
                artikl.append(((char) k));

                // The buffer is cleared at each newline, so every stored string holds one line
                // without its newline.
                if (((char) k) == '\n')
                {j++;
                artikl.delete(0, artikl.length());}

                // strip the leading number and dot from the question, line 0
                if (((char) k) == '?' && j == 0)
                {
                    // Only the first two positions are checked, one digit of delete at a time, the
                    // second before the first so that a deletion does not shift it. For example,
                    // "12. Why?" and "11. Why?" become " Why?". The line must be at least two
                    // characters long here, or charAt throws.
                    for ( i=0; i < this.delete.length; i++) {
                        if (artikl.charAt(1) == this.delete[i])
                            artikl.deleteCharAt(1);
                       
                        if (artikl.charAt(0) == this.delete[i])
                            artikl.deleteCharAt(0);

                        
                    }
                    if (artikl.charAt(0) == '.')

                            artikl.deleteCharAt(0);
                    // Only the first slot is filled, so one resource holds one question.
                    this.questions[0] = artikl.toString();
                }
                switch(j) {
                    case 1: this.answers[0] = artikl.toString(); break;
                    case 2: this.answers[1] = artikl.toString(); break;
                    case 3: this.answers[2] = artikl.toString(); break;
                    case 4: this.answers[3] = artikl.toString(); break;
                    // A letter from a to d on line 5 maps to 1 to 4 in odgovori[0]. Any other
                    // character leaves it unchanged.
                    case 5:
                    {if((char)k=='a')
                        this.odgovori[0] = 1;
                    else if((char)k=='b')
                        this.odgovori[0] = 2;
                    else if((char)k=='c')
                        this.odgovori[0] = 3;
                    else if((char)k=='d')
                        this.odgovori[0] = 4; }
                     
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
