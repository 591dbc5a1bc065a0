import java.util.TimerTask;

final class GameTickTask extends TimerTask 
{
    private final PlayScreen game;

    GameTickTask(PlayScreen g) 
    {
        this.game = g;
    }

    public final void run() {
        if (this.game.playsLeft) 
        {
            // First phase: appMidlet counts up to 11 and holds there while jaCodes counts to 10.
            // Then textFont is set negative and appMidlet counts back down to 0.
            if (this.game.appMidlet > 0) 
            {
                if ((this.game.appMidlet <= 11) && (this.game.textFont > 0)) 
                {
                    // New arrays are built on every tick. With appMidlet 5, scoreTable is {130,
                    // 100, 0} and firstPlay is {130, 130, 130}.
                    this.game.scoreTable = new int[] {(this.game.appMidlet * 20) + 30, (this.game.appMidlet * 20), 0};
                    this.game.firstPlay = new int[] {(this.game.appMidlet * 20) + 30, (this.game.appMidlet * 20) + 30, (this.game.appMidlet * 20) + 30};
                    if (this.game.appMidlet < 11) {
                        this.game.appMidlet++;
                    }
                    if (this.game.appMidlet == 11) 
                    {
                        if (this.game.jaCodes < 10) 
                        {
                            this.game.jaCodes++;
                        }
                        else {
                            this.game.textFont = - 1;
                        }
                    }
                }
                else if ((this.game.appMidlet > 0) && (this.game.textFont < 0)) 
                {
                    // The counter drops before the arrays are rebuilt, so the last step from 1
                    // gives scoreTable {30, 0, 0}.
                    this.game.appMidlet--;
                    this.game.scoreTable = new int[] {(this.game.appMidlet * 20) + 30, (this.game.appMidlet * 20), 0};
                    this.game.firstPlay = new int[] {(this.game.appMidlet * 20) + 30, (this.game.appMidlet * 20) + 30, (this.game.appMidlet * 20) + 30};
                }
            }
            else if (this.game.soundOn > 0) 
            {
                // This phase runs only once appMidlet is 0. soundOn rises to 10 in steps of 25,
                // then jaTitles goes negative and soundOn falls back.
                if ((this.game.soundOn < 10) && (this.game.jaTitles > 0)) 
                {
                    this.game.scoreTable = new int[] {(this.game.soundOn * 25) + 30, (this.game.soundOn * 25), 0};
                    this.game.firstPlay = new int[] {(this.game.soundOn * 25) + 30, (this.game.soundOn * 25) + 30, (this.game.soundOn * 25) + 30};
                    this.game.soundOn++;
                    if (this.game.soundOn == 10) {
                        this.game.jaTitles = - 1;
                    }
                }
                else if ((this.game.soundOn > 0) && (this.game.jaTitles < 0)) {
                    this.game.soundOn--;
                    this.game.scoreTable = new int[] {(this.game.soundOn * 25) + 30, (this.game.soundOn * 25), 0};
                    this.game.firstPlay = new int[] {(this.game.soundOn * 25) + 30, (this.game.soundOn * 25) + 30, (this.game.soundOn * 25) + 30};                }
            }
            // The whole canvas is repainted on every tick while playsLeft is set.
            this.game.repaint(0, 0, this.game.getWidth(), this.game.getHeight());
        }
    }
}
