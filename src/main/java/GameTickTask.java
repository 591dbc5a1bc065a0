import java.util.TimerTask;

final class GameTickTask extends TimerTask 
{
    private final PlayScreen game;

    GameTickTask(PlayScreen g) 
    {
        this.game = g;
    }

    public final void run() {
        if (this.game.running) 
        {
            // First phase: firstStep counts up to 11 and holds there while firstHold counts to 10.
            // Then firstDirection is set negative and firstStep counts back down to 0.
            if (this.game.firstStep > 0) 
            {
                if ((this.game.firstStep <= 11) && (this.game.firstDirection > 0)) 
                {
                    // New arrays are built on every tick. With firstStep 5, highlightColor is {130,
                    // 100, 0} and highlightTextColor is {130, 130, 130}.
                    this.game.highlightColor = new int[] {(this.game.firstStep * 20) + 30, (this.game.firstStep * 20), 0};
                    this.game.highlightTextColor = new int[] {(this.game.firstStep * 20) + 30, (this.game.firstStep * 20) + 30, (this.game.firstStep * 20) + 30};
                    if (this.game.firstStep < 11) {
                        this.game.firstStep++;
                    }
                    if (this.game.firstStep == 11) 
                    {
                        if (this.game.firstHold < 10) 
                        {
                            this.game.firstHold++;
                        }
                        else {
                            this.game.firstDirection = - 1;
                        }
                    }
                }
                else if ((this.game.firstStep > 0) && (this.game.firstDirection < 0)) 
                {
                    // The counter drops before the arrays are rebuilt, so the last step from 1
                    // gives highlightColor {30, 0, 0}.
                    this.game.firstStep--;
                    this.game.highlightColor = new int[] {(this.game.firstStep * 20) + 30, (this.game.firstStep * 20), 0};
                    this.game.highlightTextColor = new int[] {(this.game.firstStep * 20) + 30, (this.game.firstStep * 20) + 30, (this.game.firstStep * 20) + 30};
                }
            }
            else if (this.game.secondStep > 0) 
            {
                // This phase runs only once firstStep is 0. secondStep rises to 10, each step adding 25 to the
                // colours, then secondDirection goes negative and secondStep falls back.
                if ((this.game.secondStep < 10) && (this.game.secondDirection > 0)) 
                {
                    this.game.highlightColor = new int[] {(this.game.secondStep * 25) + 30, (this.game.secondStep * 25), 0};
                    this.game.highlightTextColor = new int[] {(this.game.secondStep * 25) + 30, (this.game.secondStep * 25) + 30, (this.game.secondStep * 25) + 30};
                    this.game.secondStep++;
                    if (this.game.secondStep == 10) {
                        this.game.secondDirection = - 1;
                    }
                }
                else if ((this.game.secondStep > 0) && (this.game.secondDirection < 0)) {
                    this.game.secondStep--;
                    this.game.highlightColor = new int[] {(this.game.secondStep * 25) + 30, (this.game.secondStep * 25), 0};
                    this.game.highlightTextColor = new int[] {(this.game.secondStep * 25) + 30, (this.game.secondStep * 25) + 30, (this.game.secondStep * 25) + 30};                }
            }
            // The whole canvas is repainted on every tick while running is set.
            this.game.repaint(0, 0, this.game.getWidth(), this.game.getHeight());
        }
    }
}
