/*
 * Runs the main menu of a MIDlet game and the help and high-score pages reached from it, all drawn
 * on one full-screen canvas. The static flags menuActive and screenMode pick what paint draws, and
 * keyPressed, pointerPressed and activateItem change them. Five of the eleven menu labels are
 * visible at a time: selectedIndex is an absolute index into menuItems, and scrollOffset is the
 * first row shown. A decimal count of remaining plays is kept in record 1 of a record store. It
 * starts at 10, new games lower it and addPlays raises it. A worker thread started by the
 * constructor restarts the music if sound is on, then calls the garbage collector every four
 * seconds.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * The canvas itself is the Runnable for the worker thread. It is also handed to SmsSendTask,
 * because it implements SmsCallback, and to every ContentListScreen it opens.
 */
public final class MainCanvas extends Canvas implements Runnable, MessageListener, SmsCallback {
   /**
    * Slots may be null. A filled slot must hold at least six characters of name, followed by text
    * that Integer.parseInt accepts, because drawHighScores and parseScore split it at index 6.
    */
   private String[] highScores = new String[5];
   /**
    * These three are static, so every instance shares them and they keep their values while the VM
    * runs. language 1 selects Vietnamese text and 0 selects English. screenMode 1 is the help page
    * and 2 is the high-score page, and both are read only while menuActive is false.
    */
   private static boolean menuActive = true;
   private static int screenMode;
   private static int language = 1;
   /**
    * selectedIndex ranges over 0 to menuItems.length - 1. scrollOffset ranges over 0 to
    * menuItems.length - 5, so the five rows it shows never run past the end of the array.
    */
   private int selectedIndex = 0;
   private int scrollOffset = 0;
   /**
    * A value of 0 means off and 1 means on. It is loaded from the MIDlet and decides whether item
    * 7 reads as a switch-on or a switch-off label.
    */
   private int soundOn = 0;
   private int screenWidth;
   private int screenHeight;
   private String[] menuItems;
   private Font menuFont;
   private Font textFont;
   private Midlet appMidlet;
   /**
    * Set per row while drawing. -65536 gives red for the selected row and -1 gives white for the
    * others.
    */
   private int itemColor;
   private ScoreCanvas scoreTable;
   private PlayScreen playScreen;
   /**
    * Ensures the PlayScreen is built only on the first new game. Later games reuse the same object
    * and only call start again.
    */
   private boolean firstPlay = true;
   /**
    * The titles and codes arrays come in matching pairs of equal length. Entry i of a titles array
    * belongs with entry i of its codes array, so an entry added or removed in one array must
    * change the other in the same place.
    */
   private String[] jaTitles = new String[]{"1. Audition", "2. Pikachu", "3. Kim Cương", "4. Contra", "5. Fifa", "6. Mario", "7. Pacman", "8. Dò mìn", "9. Cờ vua", "10. Cờ tướng", "12. Harry", "13. Xếp hình", "14. Xếp bài", "15. Sudoku", "16. Đào vàng", "17. Line 98", "18. Không chiến", "19. Gấu trúc", "20. Nông trại", "21. Trồng hoa", "22. Nuôi thú", "23. Giải cứu", "24. Ninja", "25. Tẩu thoát", "26. Doremon", "27. Gunbound", "28. Hugo", "29. Boom", "30. RobinHood", "31. Khi con", "32. Alibaba", "33. Cướp biển", "34. Xây thành", "35. Tank", "36. Bắn trái cây", "37. Titanic", "38. Cờ vây", "39. Cá ngựa", "40. Phòng thủ", "41. Cưa bom", "42. Xếp thuốc", "43. Boxing", "44. Bi sắt", "45. UFO", "46. Hứng trứng", "47. Seven Seas", "48. Tom And Jerry", "49. Sắc màu", "50. Pacman"};
   private String[] jaCodes = new String[]{"Audition", "Pikachu", "KimCuong", "Contra", "Fifa", "Mario", "Pacman", "Domin", "Covua", "Cotuong", "Harry", "Xephinh", "Xepbai", "Sudoku", "Daovang", "Line9", "Khongchien", "Gautruc", "Nongtrai", "Tronghoa", "Nuoithu", "Giaicuu", "Ninja", "Tauthoat", "Doremon", "Gunbound", "Hugo", "Boom", "Robinhood", "Khicon", "Alibaba", "Cuopbien", "Xaythanh", "Tank", "bantraicay", "Titanic", "Covay", "Cangua", "phongthu", "cuabom", "Xepthuoc", "Boxing", "Bisat", "UFO", "SaveEgg", "7Seas", "TomJerry", "Sacmau", "Pacman"};
   private String[] thTitles = new String[]{"1. Cute", "2. Love", "e. Sexy", "4. Sport", "5. Film", "6. Thiên Nhiên", "7. Tết Ngày lễ", "8. Người đẹp", "9. Phim hoạt hình", "10. Vũ khí", "11. Bigbang", "12. YouAreHandSome", "13. BOF", "14. Logo", "15. Kinh dị", "16. Game", "17. Cỏ 4 lá", "18. MU", "19. Chelsea", "20. Barca", "21. Baby", "22. Bikini", "23. Super Junior", "24. Doremon", "25. Pink"};
   private String[] thCodes = new String[]{"Cute", "Love", "Sexy", "Sport", "Film", "Nature", "TET", "Woman", "Cartoon", "Weapon", "Bigbang", "YouAreHandSome", "BOF", "Logo", "Kinhdi", "Game", "Co4la", "MU", "Chelsea", "Barca", "Baby", "Bikini", "suju", "Doremon", "Pink"};
   private String[] htTitles = new String[]{"1. Nhạc chế 5", "2. Nhạc chế 1", "3. Nhạc chế 2 ", "4. Nhạc chế 3", "5. Nhạc chế 4", "6. Top 1", "7. Top 2", "8. Top 3", "9. Top 4", "10. Top 5", "11. Quảng cáo 1", "12. Quảng cáo 2", "13. Quảng cáo 3", "14. Quảng cáo 4", "15. Quảng cáo 5"};
   private String[] htCodes = new String[]{"nhacdoc5", "nhacdoc1", "nhacdoc2", "nhacdoc3", "Nhacdoc4", "top1", "top2", "top3", "top4", "top5", "quangcao1", "quangcao2", "quangcao3", "quangcao4", "quangcao5"};
   private String[] hotGirlTitles = new String[]{"1. hot girl", "2. hot girl1", "e. hot girl2", "4. hot girl3", "5. hot girl4", "6. bikini", "7. bikini1", "8. bikini2", "9. bikini3", "10. bikini4"};
   private String[] hotGirlCodes = new String[]{"hot", "hot1", "hot2", "hot3", "hot4", "hot7", "hot8", "hot9", "hot10", "hot11"};
   /**
    * Holds the same MIDlet as appMidlet. hideNotify clears only appMidlet, so every menu action
    * goes through this field.
    */
   private Midlet gameMidlet;
   private RecordStore recordStore;
   /**
    * The count is stored as decimal text, not as binary. The constructor reads it into a five-byte
    * buffer, so the stored text must not exceed five bytes.
    */
   private String playsLeft;
   private Thread workerThread;

   /**
    * The store is opened, read or seeded, then closed again. Every later change to the count
    * reopens it. If any of these record store calls throws, the rest of the constructor is
    * skipped: the flags are not reset and no worker thread starts.
    */
   public MainCanvas(Midlet midlet) {
      try {
         this.setFullScreenMode(true);
         this.appMidlet = midlet;
         this.recordStore = RecordStore.openRecordStore("1mill", true);
         byte[] buffer = new byte[5];
         if (this.recordStore.getNumRecords() == 0) {
            // A new empty store gets "10" as its first record. RMS numbers the first record 1,
            // which is the id that every later getRecord and setRecord call uses.
            this.playsLeft = "10";
            byte[] bytes = this.playsLeft.getBytes();
            this.recordStore.addRecord(bytes, 0, bytes.length);
         } else {
            // getRecord returns the number of bytes copied, so the String is built from only that
            // many bytes of the buffer.
            int length = this.recordStore.getRecord(1, buffer, 0);
            this.playsLeft = new String(buffer, 0, length);
         }
         this.recordStore.closeRecordStore();

         // Resets the shared static flags so a new canvas opens on the menu, even if an earlier
         // instance left them on a sub-page.
         screenMode = 0;
         menuActive = true;
         this.gameMidlet = midlet;
         if (this.gameMidlet != null) {
            this.soundOn = this.gameMidlet.getSound();
         }

         if (this.workerThread != null) {
            this.workerThread.interrupt();
            this.workerThread = null;
         }

         // Starts run on its own thread. That thread plays the music and then loops forever.
         this.workerThread = new Thread(this);
         this.workerThread.start();
      } catch (RecordStoreException e) {
      }
   }

   protected final void showNotify() {
      // The size is read again every time the canvas is shown. The menu and its fonts, however,
      // are rebuilt only after hideNotify has cleared them.
      this.screenWidth = this.getWidth();
      this.screenHeight = this.getHeight();
      if (this.menuItems == null) {
         if (this.soundOn == 0) {
            if (language == 1) {
               // The order of the eleven labels must match the case numbers in activateItem. Index
               // 7 names the sound action the next press will perform, and index 8 names the other
               // language.
               this.menuItems = new String[]{"Ván mới", "Thêm 150 lượt chơi", "Tải Game khác", "Tải Theme", "Tải nhạc chuông", "Hot girl", "Game miễn phí", "Bật âm thanh", "English", "Hướng dẫn", "Điểm cao"};
            } else {
               this.menuItems = new String[]{"New Game", "Add 150 times", "Other Game", "Theme Download", "Ringtone", "Hot girl", "Free game", "Sound On", "Vietnamese", "Help", "High Score"};
            }
         } else if (language == 1) {
            this.menuItems = new String[]{"Ván mới", "Thêm 150 lượt chơi", "Tải Game khác", "Tải Theme", "Tải nhạc chuông", "Hot girl", "Game miễn phí", "Tắt âm thanh", "English", "Hướng dẫn", "Điểm cao"};
         } else {
            this.menuItems = new String[]{"New Game", "Add 150 times", "Other Game", "Theme Download", "Ringtone", "Hot girl", "Free game", "Sound Off", "Vietnamese", "Help", "High Score"};
         }

         // For example, width 240 gets a large menu font, 176 a medium one and 128 a small one.
         if (this.screenWidth >= 240) {
            this.menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
            this.textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
         } else if (this.screenWidth > 128 && this.screenWidth < 240) {
            this.menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            this.textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
         } else {
            this.menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
            this.textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
         }

      }
   }

   protected final void hideNotify() {
      // Drops the labels and the font so showNotify builds them afresh on the next show.
      this.menuItems = null;
      this.menuFont = null;
      this.appMidlet = null;
      Runtime.getRuntime().gc();
   }

   protected final void pointerPressed(int x, int y) {
      // These tap areas match the two 10 px wide arrows painted just outside the box. The up arrow
      // acts only from the last window and jumps to offset 0. The down arrow acts only from the
      // first window and jumps to offset length - 5, which is 6 for 11 items. The selection moves
      // with the window and stays on its row.
      if (x >= this.screenWidth / 2 - 5 && x <= this.screenWidth / 2 + 5 && y >= (this.getHeight() - 10 * this.menuFont.getHeight()) / 2 - 9 && y <= (this.getHeight() - 10 * this.menuFont.getHeight()) / 2 - 4) {
         if (this.scrollOffset == this.menuItems.length - 5) {
            this.scrollOffset = 0;
            this.selectedIndex -= this.menuItems.length - 5;
         }
      } else if (x >= this.screenWidth / 2 - 5 && x <= this.screenWidth / 2 + 5 && y <= (this.getHeight() + 10 * this.menuFont.getHeight()) / 2 + 11 && y >= (this.getHeight() + 10 * this.menuFont.getHeight()) / 2 + 6 && this.scrollOffset == 0) {
         this.scrollOffset = this.menuItems.length - 5;
         this.selectedIndex += this.menuItems.length - 5;
      }

      // Five rows share a box ten font heights tall, so each row is two font heights apart. With a
      // 15 px font, rows are 30 px apart inside a 150 px box.
      int rowHeight = 10 * this.menuFont.getHeight() / 5;

      // Only the five visible rows are hit-tested. The tap must fall within the label's own width,
      // centred in the box, and within one font height below the row's top. With width 240 and a
      // 60 px label, x must lie from 95 to 155.
      for(int index = this.scrollOffset; index < this.scrollOffset + 5; ++index) {
         if (x >= this.screenWidth / 8 + 5 + (this.screenWidth - this.screenWidth / 4 - this.menuFont.stringWidth(this.menuItems[index])) / 2 && x <= this.screenWidth / 8 + 5 + (this.screenWidth - this.screenWidth / 4 + this.menuFont.stringWidth(this.menuItems[index])) / 2 && y >= (this.getHeight() - 10 * this.menuFont.getHeight()) / 2 + 5 + (index - this.scrollOffset) * rowHeight && y <= (this.getHeight() - 10 * this.menuFont.getHeight()) / 2 + 5 + (index - this.scrollOffset) * rowHeight + this.menuFont.getHeight()) {
            // A tap on a label selects it and activates it in one step. activateItem does nothing
            // unless the menu is showing.
            this.selectedIndex = index;
            this.activateItem();
         }
      }

      this.repaint();
   }

   protected final void paint(Graphics graphics) {
      graphics.setColor(0, 0, 0);
      // Clears to black before every frame, so each branch below draws on an empty screen.
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      if (menuActive) {
         Graphics g = graphics;
         MainCanvas canvas = this;
         g.setColor(255, 225, 0);

         // dotted top and bottom border of the menu box
         for(int col = 1; col <= canvas.getWidth() / 4 + 1; ++col) {
            for(int line = 1; line <= 2; ++line) {
               // Each border is two dot rows, 3 px apart. The outer row gets a dot in every column
               // and the inner row only in even columns. With width 240, the 61 columns place dots
               // from x 32 to 212.
               if (line == 1 || col % 2 == 0) {
                  g.fillRect(col * 3 - 1 + canvas.getWidth() / 8, line * 3 + (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 - 4, 2, 2);
               }

               if (line == 2 || col % 2 == 0) {
                  g.fillRect(col * 3 - 1 + canvas.getWidth() / 8, line * 3 + (canvas.getHeight() + 10 * canvas.menuFont.getHeight()) / 2 - 4, 2, 2);
               }
            }
         }

         if (language == 0) {
            // The plays count is printed centred at the top edge above the box. It is drawn in
            // whatever font the graphics context currently holds.
            g.drawString("You have " + canvas.playsLeft + " times to play", canvas.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
         } else {
            g.drawString("Bạn có " + canvas.playsLeft + " lượt chơi", canvas.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
         }

         // This label is drawn at the same spot in both languages. It is only text; key -202
         // performs the exit.
         g.drawString("Thoát", canvas.getWidth() - 30, canvas.getHeight() - 20, Graphics.TOP | Graphics.HCENTER);

         // dotted left and right border of the menu box
         for(int line = 1; line <= 2; ++line) {
            // The row count 10 * fontHeight / 3 + 1, stepped 3 px apart, makes the side borders
            // span the full ten-font-height box.
            for(int row = 1; row <= 10 * canvas.menuFont.getHeight() / 3 + 1; ++row) {
               if (line == 1 || row % 2 == 0) {
                  g.fillRect(line * 3 - 1 + canvas.getWidth() / 8, row * 3 + (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 - 4, 2, 2);
               }

               if (line == 2 || row % 2 == 0) {
                  // Places the right edge 3w/4 + w/8 - 3 px from the left. With width 240, the two
                  // dot columns fall at x 209 and 212.
                  g.fillRect(line * 3 - 1 + canvas.getWidth() / 4 * 3 + canvas.getWidth() / 8 - 3 * 2 + 3, row * 3 + (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 - 4, 2, 2);
               }
            }
         }

         // The labels are rebuilt on every frame, so the language and sound toggles show up on the
         // next paint without waiting for showNotify.
         if (canvas.soundOn == 0) {
            if (language == 1) {
               canvas.menuItems = new String[]{"Ván mới", "Thêm 150 lượt chơi", "Tải Game khác", "Tải Theme", "Tải nhạc chuông", "Hot girl", "Game miễn phí", "Bật âm thanh", "English", "Hướng dẫn", "Điểm cao"};
            } else {
               canvas.menuItems = new String[]{"New Game", "Add 150 times", "Other Game", "Theme Download", "Ringtone", "Hot girl", "Free game", "Sound On", "Vietnamese", "Help", "High Score"};
            }
         } else if (language == 1) {
            canvas.menuItems = new String[]{"Ván mới", "Thêm 150 lượt chơi", "Tải Game khác", "Tải Theme", "Tải nhạc chuông", "Hot girl", "Game miễn phí", "Tắt âm thanh", "English", "Hướng dẫn", "Điểm cao"};
         } else {
            canvas.menuItems = new String[]{"New Game", "Add 150 times", "Other Game", "Theme Download", "Ringtone", "Hot girl", "Free game", "Sound Off", "Vietnamese", "Help", "High Score"};
         }

         g.setFont(canvas.menuFont);
         g.setColor(-1);
         // The up arrow points upward with its tip 5 px above the box top, and the down arrow
         // points downward with its tip 5 px below the box bottom. Their 10 px bases line up with
         // the tap zones in pointerPressed.
         g.fillTriangle(canvas.screenWidth / 2 - 5, (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 - 4, canvas.screenWidth / 2 + 5, (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 - 4, canvas.screenWidth / 2, (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 - 4 - 5);
         g.fillTriangle(canvas.screenWidth / 2 - 5, (canvas.getHeight() + 10 * canvas.menuFont.getHeight()) / 2 + 6, canvas.screenWidth / 2 + 5, (canvas.getHeight() + 10 * canvas.menuFont.getHeight()) / 2 + 6, canvas.screenWidth / 2, (canvas.getHeight() + 10 * canvas.menuFont.getHeight()) / 2 + 6 + 5);
         int rowHeight = 10 * canvas.menuFont.getHeight() / 5;

         // Draws rows scrollOffset through scrollOffset + 4, which relies on scrollOffset staying
         // at most length - 5.
         for(int index = canvas.scrollOffset; index < canvas.scrollOffset + 5; ++index) {
            if (canvas.selectedIndex == index) {
               canvas.itemColor = -65536;
            } else {
               canvas.itemColor = -1;
            }

            g.setColor(canvas.itemColor);
            // The label is centred inside the box, and its top sits 5 px below the box top plus
            // one rowHeight per row. With height 320 and a 15 px font, the box top is 85 and the
            // third visible row starts at 150.
            g.drawString(canvas.menuItems[index], canvas.screenWidth / 8 + 5 + (canvas.screenWidth - canvas.screenWidth / 4 - canvas.menuFont.stringWidth(canvas.menuItems[index])) / 2, (canvas.getHeight() - 10 * canvas.menuFont.getHeight()) / 2 + 5 + (index - canvas.scrollOffset) * rowHeight, 0);
         }

         // Asks for another frame at the end of every menu paint, so the menu keeps redrawing
         // while it is shown.
         canvas.repaint();
      } else if (screenMode == 1) {
         graphics.setColor(255, 255, 255);
         Graphics g = graphics;
         MainCanvas canvas = this;
         Runtime.getRuntime().gc();
         g.setColor(255, 0, 0);
         // Help pages come in three width bands: over 200, 151 to 200, and 150 or less. The
         // narrower bands get a shorter text. The narrowest band draws the title in textFont and
         // the body in menuFont, because textFont is the larger one there.
         if (canvas.screenWidth > 200) {
            if (language == 1) {
               g.setColor(255, 0, 0);
               g.setFont(canvas.menuFont);
               g.drawString("Hướng dẫn", canvas.screenWidth / 3, canvas.screenHeight / 16, 0);
               g.setColor(0, 255, 0);
               g.setFont(canvas.textFont);
               canvas.drawWrappedText("- Bạn nhấn phím trái, phải theo mũi tên hướng dẫn- phím OK để lựa chọn đáp án / phương án trợ giúp -  phím mềm trái để vào menu - phím mềm phải để hiển thị toàn bộ câu hỏi nếu câu hỏi quá dài ", g);
            } else {
               g.setColor(255, 0, 0);
               g.setFont(canvas.menuFont);
               g.drawString("Help", canvas.screenWidth / 3, canvas.screenHeight / 16, 0);
               g.setColor(0, 255, 0);
               g.setFont(canvas.textFont);
               canvas.drawWrappedText("- Press Left, Right Button as the guide arrow- Press OK button to pick your answer or escape- Press left softkey to display Menu - Press right softkey to display another part of question if this question is too long", g);
            }
         } else if (canvas.screenWidth > 150) {
            if (language == 1) {
               g.setColor(255, 0, 0);
               g.setFont(canvas.menuFont);
               g.drawString("Hướng dẫn", canvas.screenWidth / 3, canvas.screenHeight / 16, 0);
               g.setColor(0, 255, 0);
               g.setFont(canvas.textFont);
               canvas.drawWrappedText("- Bạn nhấn phím trái, phải theo mũi tên hướng dẫn- phím OK để lựa chọn đáp án / phương án giải thoát- 2 phím mềm trái / phải để chọn trợ giúp / menu", g);
            } else {
               g.setColor(255, 0, 0);
               g.setFont(canvas.menuFont);
               g.drawString("Help", canvas.screenWidth / 3, canvas.screenHeight / 16, 0);
               g.setColor(0, 255, 0);
               g.setFont(canvas.textFont);
               canvas.drawWrappedText("- Press Left, Right Button as the guide arrow- Press OK button to pick your answer or escape- Press right / left softkey to display Help / Menu", g);
            }
         } else if (language == 1) {
            g.setColor(255, 0, 0);
            g.setFont(canvas.textFont);
            g.drawString("Hướng dẫn", canvas.screenWidth / 3, canvas.screenHeight / 16, 0);
            g.setColor(0, 255, 0);
            g.setFont(canvas.menuFont);
            canvas.drawWrappedText("- Bạn nhấn phím trái, phải theo mũi tên hướng dẫn- phím OK để lựa chọn đáp án / phương án giải thoát- 2 phím mềm trái / phải để chọn trợ giúp / menu", g);
         } else {
            g.setColor(255, 0, 0);
            g.setFont(canvas.textFont);
            g.drawString("Help", canvas.screenWidth / 3, canvas.screenHeight / 16, 0);
            g.setColor(0, 255, 0);
            g.setFont(canvas.menuFont);
            canvas.drawWrappedText("- Press Left, Right Button as the guide arrow- Press OK button to pick your answer or escape- Press right / left softkey to display Help / Menu", g);
         }

         if (language == 1) {
            // Right-aligns the label by measuring it with three trailing spaces, which leaves a
            // margin. It sits one font height plus 1/32 of the height above the bottom edge.
            g.drawString("Quay lai", canvas.screenWidth - g.getFont().stringWidth("Quay lai   "), canvas.screenHeight - g.getFont().getHeight() - canvas.screenHeight / 32, 0);
         } else {
            g.drawString("Back", canvas.screenWidth - g.getFont().stringWidth("Back   "), canvas.screenHeight - g.getFont().getHeight() - canvas.screenHeight / 32, 0);
         }
      }

      // This test stands apart from the chain above, but screenMode 2 is only set while menuActive
      // is false, so it never draws over the menu.
      if (screenMode == 2) {
         graphics.setColor(255, 255, 255);
         this.drawHighScores(graphics);
      }

   }

   /**
    * Relies on scoreTable, which item 10 creates and loads. It draws the name and score columns at
    * w/6 + w/9 and w/2 + w/9, with the header at a third of the height. Only the fonts differ
    * across the three width bands.
    */
   private void drawHighScores(Graphics graphics) {
      Runtime.getRuntime().gc();
      graphics.setColor(255, 0, 0);
      int pos;
      if (this.screenWidth > 200) {
         if (language == 1) {
            graphics.setFont(this.menuFont);
            graphics.drawString("Điểm cao", this.screenWidth / 3, this.screenHeight / 6, 0);
            graphics.setFont(this.textFont);
            graphics.drawString("Tên", this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3, 0);
            graphics.drawString("Điểm", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3, 0);

            // Rows are 25 px apart, starting one step below the header. The break after index 5
            // caps the list at seven rows. scores must have an entry for every index that names
            // has.
            for(pos = 0; pos < this.scoreTable.names.length; ++pos) {
               graphics.drawString(this.scoreTable.names[pos], this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               graphics.drawString("" + this.scoreTable.scores[pos] + " K", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               if (pos > 5) {
                  break;
               }
            }
         } else if (language == 0) {
            graphics.setFont(this.menuFont);
            graphics.drawString("High score", this.screenWidth / 3, this.screenHeight / 6, 0);
            graphics.setFont(this.textFont);
            graphics.drawString("Name", this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3, 0);
            graphics.drawString("Score", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3, 0);

            for(pos = 0; pos < this.scoreTable.names.length; ++pos) {
               graphics.drawString(this.scoreTable.names[pos], this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               graphics.drawString("" + this.scoreTable.scores[pos] + " K", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               if (pos > 5) {
                  break;
               }
            }
         }
      } else if (this.screenWidth > 150) {
         graphics.setFont(this.menuFont);
         if (language == 1) {
            graphics.drawString("Điểm cao", this.screenWidth / 3, this.screenHeight / 6, 0);
            graphics.setFont(this.textFont);
            graphics.drawString("Tên", this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3, 0);
            graphics.drawString("Điểm", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3, 0);

            for(pos = 0; pos < this.scoreTable.names.length; ++pos) {
               graphics.drawString(this.scoreTable.names[pos], this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               graphics.drawString("" + this.scoreTable.scores[pos] + " K", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               if (pos > 5) {
                  break;
               }
            }
         } else if (language == 0) {
            graphics.drawString("High score", this.screenWidth / 3, this.screenHeight / 6, 0);
            graphics.setFont(this.textFont);
            graphics.drawString("Name", this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3, 0);
            graphics.drawString("Score", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3, 0);

            for(pos = 0; pos < this.scoreTable.names.length; ++pos) {
               graphics.drawString(this.scoreTable.names[pos], this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               graphics.drawString("" + this.scoreTable.scores[pos] + " K", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               if (pos > 5) {
                  break;
               }
            }
         }
      } else {
         graphics.setFont(this.textFont);
         if (language == 1) {
            graphics.drawString("Điểm cao", this.screenWidth / 3, this.screenHeight / 6, 0);
            graphics.setFont(this.menuFont);
            graphics.drawString("Tên", this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3, 0);
            graphics.drawString("Điểm", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3, 0);

            for(pos = 0; pos < this.scoreTable.names.length; ++pos) {
               graphics.drawString(this.scoreTable.names[pos], this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               graphics.drawString("" + this.scoreTable.scores[pos] + " K", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               if (pos > 5) {
                  break;
               }
            }
         } else if (language == 0) {
            graphics.drawString("High score", this.screenWidth / 3, this.screenHeight / 6, 0);
            graphics.setFont(this.menuFont);
            graphics.drawString("Name", this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3, 0);
            graphics.drawString("Score", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3, 0);

            for(pos = 0; pos < this.scoreTable.names.length; ++pos) {
               graphics.drawString(this.scoreTable.names[pos], this.screenWidth / 6 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               graphics.drawString("" + this.scoreTable.scores[pos] + " K", this.screenWidth / 2 + this.screenWidth / 9, this.screenHeight / 3 + 25 * (pos + 1), 0);
               if (pos > 5) {
                  break;
               }
            }
         }
      }

      // Restarts at the header line for a second list built from highScores. Its rows are spaced
      // by the text font height rather than by 25 px.
      pos = this.screenHeight / 3;

      // entries are a 6-character name followed by the score
      for(int index = 0; index < 5; ++index) {
         if (this.highScores[index] != null) {
            this.sortScores();
            pos += this.textFont.getHeight();
            graphics.drawString(this.highScores[index].substring(0, 6), this.screenWidth / 6 + this.screenWidth / 9, pos, 0);
            graphics.drawString(this.highScores[index].substring(6), this.screenWidth / 2 + this.screenWidth / 9, pos, 0);
         }
      }

      if (language == 1) {
         graphics.drawString("Quay lại", this.screenWidth - graphics.getFont().stringWidth("Quay lại   "), this.screenHeight - graphics.getFont().getHeight() - this.screenHeight / 32, 0);
      } else {
         graphics.drawString("Back", this.screenWidth - graphics.getFont().stringWidth("Back   "), this.screenHeight - graphics.getFont().getHeight() - this.screenHeight / 32, 0);
      }

   }

   protected final void keyPressed(int keyCode) {
      // The switch works on the value KeyMapper returns, not on the raw device key code.
      switch (KeyMapper.getInstance().map(keyCode)) {
         // After mapping, -202 exits the MIDlet from the menu and returns to the menu from the help
         // and high-score pages, 202 and 221 move up, 208 and 222 move down, and
         // -203, 205 and 225 activate the selection. All other codes only repaint.
         case -203:
            this.activateItem();
            this.repaint();
            break;
         case -202:
            // Only -202 checks menuActive. The movement cases still shift the hidden selection
            // while the help or score page is up, and the activation cases do nothing there
            // because activateItem checks the flag itself.
            if (menuActive) {
               this.gameMidlet.exit();
            } else {
               menuActive = true;
               screenMode = 0;
            }
            this.repaint();
            break;
         case -201:
            this.repaint();
            break;
         case 202:
            this.moveUp();
            this.repaint();
            break;
         case 205:
            this.activateItem();
            this.repaint();
            break;
         case 208:
            this.moveDown();
            this.repaint();
            break;
         case 221:
            this.moveUp();
            this.repaint();
            break;
         case 222:
            this.moveDown();
            this.repaint();
            break;
         case 223:
            this.repaint();
            break;
         case 224:
            this.repaint();
            break;
         case 225:
            this.activateItem();
            this.repaint();
            break;
         default:
            break;
      }

   }

   /**
    * The window scrolls up only when the selection sits on its top row. For example, offset 3 with
    * selection 3 becomes offset 2 with selection 2. From index 0, it wraps to the last item and
    * the last window, which is selection 10 and offset 6 for 11 items.
    */
   private void moveUp() {
      if (this.selectedIndex > 0) {
         if (this.scrollOffset == this.selectedIndex) {
            --this.scrollOffset;
         }

         --this.selectedIndex;
      } else {
         this.selectedIndex = this.menuItems.length - 1;
         this.scrollOffset = this.menuItems.length - 5;
      }

   }

   /**
    * The window scrolls down only when the selection sits on its bottom row, which is offset + 4.
    * From the last item it wraps to index 0 and offset 0.
    */
   private void moveDown() {
      if (this.selectedIndex < this.menuItems.length - 1) {
         if (this.selectedIndex == this.scrollOffset + 4) {
            ++this.scrollOffset;
         }

         ++this.selectedIndex;
      } else {
         this.selectedIndex = 0;
         this.scrollOffset = 0;
      }

   }

   /**
    * Nothing happens unless the menu is showing, so stray activation keys on the sub-pages are
    * ignored.
    */
   private void activateItem() {
      if (menuActive) {
         switch (this.selectedIndex) {
            case 0:
               // The music stops even when the count is zero and no game starts.
               this.gameMidlet.stopSound();
               if (Integer.parseInt(this.playsLeft) <= 0) {
                  return;
               }

               // The lowered count is saved to record 1 before the game screen appears. Record 1
               // is the record the constructor created or read.
               this.playsLeft = Integer.toString(Integer.parseInt(this.playsLeft) - 1);

               try {
                  this.recordStore = RecordStore.openRecordStore("1mill", true);
                  byte[] bytes = this.playsLeft.getBytes();
                  this.recordStore.setRecord(1, bytes, 0, bytes.length);
                  this.recordStore.closeRecordStore();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               menuActive = false;
               if (this.firstPlay) {
                  this.playScreen = new PlayScreen(this.gameMidlet);
                  this.firstPlay = false;
               }

               this.playScreen.start();
               this.playScreen.setFullScreenMode(true);
               Midlet.display.setCurrent(this.playScreen);
               Runtime.getRuntime().gc();
               break;
            case 1:
               // Sending runs on its own thread so this handler returns at once. The canvas is
               // passed as the third argument.
               SmsSendTask smsTask = new SmsSendTask("QQAILATRIEUPHU", "6711", this);
               (new Thread(smsTask)).start();
               break;
            case 2:
               // Items 2 to 5 each open a ContentListScreen with a different category tag, the
               // same number, a titles array, its matching codes array, this canvas and the
               // MIDlet.
               Display.getDisplay(this.gameMidlet).setCurrent(new ContentListScreen("JA", "6711", this.jaTitles, this.jaCodes, this, this.gameMidlet));
               break;
            case 3:
               Display.getDisplay(this.gameMidlet).setCurrent(new ContentListScreen("TH", "6711", this.thTitles, this.thCodes, this, this.gameMidlet));
               break;
            case 4:
               Display.getDisplay(this.gameMidlet).setCurrent(new ContentListScreen("HT", "6711", this.htTitles, this.htCodes, this, this.gameMidlet));
               break;
            case 5:
               Display.getDisplay(this.gameMidlet).setCurrent(new ContentListScreen("HTH", "6711", this.hotGirlTitles, this.hotGirlCodes, this, this.gameMidlet));
               break;
            case 6:
               try {
                  // A ConnectionNotFoundException is ignored, so the app is destroyed whether or
                  // not the request was accepted.
                  this.gameMidlet.platformRequest("http://m.portal.example");
               } catch (ConnectionNotFoundException e) {
               }

               this.gameMidlet.destroyApp(true);
               break;
            case 7:
               // Switches the state and the music together, then hands the new state to the
               // MIDlet, which is where the constructor reads it back through getSound.
               if (this.soundOn == 0) {
                  this.soundOn = 1;
                  this.gameMidlet.playSound("/sound/2.mid", true);
               } else {
                  this.soundOn = 0;
                  this.gameMidlet.stopSound();
               }

               if (this.gameMidlet != null) {
                  this.gameMidlet.setSound(this.soundOn);
               }
               break;
            case 8:
               // The language lives in a static field, so it lasts for the VM session only. The
               // new labels appear on the next paint.
               if (language == 1) {
                  language = 0;
               } else {
                  language = 1;
               }
               break;
            case 9:
               screenMode = 1;
               menuActive = false;
               break;
            case 10:
               try {
                  // The page flags are set before the score table loads. If construction or
                  // loading throws, the exception is ignored and the page is still selected.
                  screenMode = 2;
                  menuActive = false;
                  this.scoreTable = new ScoreCanvas();
                  this.scoreTable.loadScores();
                  Runtime.getRuntime().gc();
               } catch (Exception e) {
               }
               break;
            default:
               return;
         }

      }
   }

   public final void notifyIncomingMessage(MessageConnection connection) {
      Message message = null;

      try {
         // If receive throws, message stays null, so neither instanceof branch below matches.
         message = connection.receive();
      } catch (Exception e) {
         e.toString();
      }

      if (message instanceof TextMessage) {
         TextMessage textMessage = (TextMessage)message;
         textMessage.getPayloadText();
      } else if (message instanceof BinaryMessage) {
         BinaryMessage binaryMessage = (BinaryMessage)message;
         byte[] payload = binaryMessage.getPayloadData();
         payload.toString();
      }

   }

   /**
    * Swaps any later entry with a larger score into position i, which leaves the slots in
    * descending order. Null slots are never swapped and keep their places. For example, "AAAAAA5"
    * and "BBBBBB9" swap so the 9 comes first.
    */
   private void sortScores() {
      for(int i = 0; i < 5; ++i) {
         for(int j = i; j < 5; ++j) {
            if (this.highScores[i] != null && this.highScores[j] != null && parseScore(this.highScores[j]) > parseScore(this.highScores[i])) {
               String swap = this.highScores[i];
               this.highScores[i] = this.highScores[j];
               this.highScores[j] = swap;
            }
         }
      }

   }

   /**
    * Skips the six-character name. For "PLAYER120", this returns 120. Text that is shorter than
    * six characters, or not numeric after them, throws.
    */
   private static int parseScore(String entry) {
      String score = entry.substring(6);
      return Integer.parseInt(score);
   }

   // draws text char by char, breaking lines before '-' and at spaces near the right edge
   private void drawWrappedText(String text, Graphics graphics) {
      // Text starts at 1/24 of the width from the left, below the title, which sits at 1/16 of the
      // height, plus another tenth of the height.
      int x = this.screenWidth / 24;
      int y = this.screenHeight / 16 + this.screenHeight / 10;

      for(int index = 0; index < text.length(); ++index) {
         graphics.drawChar(text.charAt(index), x, y, 0);
         // Stops after the final character, so the look-ahead at index + 1 below never reads past
         // the end.
         if (index == text.length() - 1) {
            break;
         }

         x += graphics.getFont().charWidth(text.charAt(index));
         // A line break before every '-' gives each "- " instruction its own line.
         if (text.charAt(index + 1) == '-') {
            x = this.screenWidth / 24;
            y += graphics.getFont().getHeight();
         }

         // The second test covers the first. A line wraps at the first space after x passes 21/24
         // of the width, which is 210 px on a 240 px screen. Words are not measured ahead, so one
         // long word can still run past that point.
         if (text.charAt(index) == ' ' && (x > 23 * this.screenWidth / 24 || x > 21 * this.screenWidth / 24)) {
            x = this.screenWidth / 24;
            y += graphics.getFont().getHeight();
         }
      }

   }

   public final void addPlays() {
      // Adds 150 to the parsed count and saves it. For example, "3" becomes "153" and is written
      // over record 1.
      int plays = Integer.parseInt(this.playsLeft) + 150;
      this.playsLeft = plays + "";

      try {
         this.recordStore = RecordStore.openRecordStore("1mill", true);
         byte[] bytes = this.playsLeft.getBytes();
         this.recordStore.setRecord(1, bytes, 0, bytes.length);
         this.recordStore.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void run() {
      // The worker plays the menu music only when sound was on at construction time, and it stops
      // any playing track first.
      if (this.soundOn == 1) {
         this.gameMidlet.stopSound();
         this.gameMidlet.playSound("/sound/2.mid", true);
      }

      // The loop has no exit. An interrupt is caught and ignored, so the thread keeps running and
      // calls the garbage collector every four seconds.
      while(true) {
         try {
            Thread.sleep(4000L);
            Runtime.getRuntime().gc();
         } catch (InterruptedException e) {
         }
      }
   }
}
