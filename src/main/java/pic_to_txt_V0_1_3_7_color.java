/*
 * Loads bild.png, draws it at the canvas origin, then reads every pixel back from the canvas and
 * writes its red, green and blue values and their gray mean, one number per line, into four text
 * files under pic/. setup stores the image size in ex and ey, and draw depends on those values. A
 * single draw call runs the whole scan. It writes "eol" after each row and "eof" after the last
 * one, then closes the writers and exits the sketch.
 */
import java.io.PrintWriter;

import processing.core.PApplet;
import processing.core.PImage;

//bild in processing laden und in listen (text dateien) umwandeln. die listen enthalten die zahlen sowie die zeichen "eol" (ende einer zeile) und "eof" (ende des bildes).

//es werden die seperaten farbwerte (rot, grün, blau) und ein grau wert geschrieben, also je 4 files.

public class pic_to_txt_V0_1_3_7_color extends PApplet {

PrintWriter outputbr;
PrintWriter outputbg;
PrintWriter outputbb;
PrintWriter outputbbw;

/**
 * Set to 1 after the first draw call, so this block creates the writers only once.
 */
int los = 0;

int mouseoverx =0;
int mouseovery = 0;
PImage bild;
int neu = 0; //variable für ein neues bild. ist der wert auf 0 werden die dateien neu angelegt und die zähler zurückgesetzt.
PrintWriter outputr; //schreibt die rot werte in eine datei
PrintWriter outputg; //schreibt die grün werte in eine datei
PrintWriter outputb; //schreibt die blau werte in eine datei
PrintWriter outputbw; //schreibt die grau werte in eine datei

int grayValue = 0;

  int li = 0;
  
    int ly = 0;
    int lx = 1;

    int gone = 0;
    
    int rc = 0;
    int gc = 0;
    int bc = 0;


    /**
     * Scan cursor (column xi, row yi). The scan finishes inside one draw call, so the cursor is
     * reset only when neu is 0.
     */
    int xi = 0;
    int iv = 0;
    int yi = 0;
    int end = 0;
    int num = 0;

int bytr = 0;
int bytg = 0;
int bytb = 0;
int bytbw = 0;


int feld = 0;

float redValue = 0;
float blueValue = 0;
float greenValue = 0;

int cr = color(0, 0, 0);
int point = color(0);

 /**
  * Image width and height from setup. If no image loads they stay 1, and the scan covers only
  * pixel (0,0).
  */
 int ex = 1;
 int ey = 1;


public void setup() {
  background(255);
  stroke(0);
  fill(255);

  rect(0, 0, width, height);

  // The image is only drawn here; draw later reads its pixels back from the canvas with get.
  PImage bild = loadImage("bild.png");
  if (bild != null) { //überprüfung ob ein bild liegt
    image(bild, 0, 0); 
    ex = bild.width; 
    ey = bild.height;
  } else { //falls kein bild geladen wurde anzeigen dass es nicht funktioniert!
    fill(0);
    text("error", 0, textAscent());
  }

}

//inhalt der funktion pic_to_txt

public void draw() {
  if (los == 0) { //alle dateien initialisieren. hier ist los eine variable damit dies nur beim start aus geführt wird.
    outputbg = createWriter("pic/listg.txt");
    outputbb = createWriter("pic/listb.txt");
    outputbr = createWriter("pic/listr.txt");
    outputbbw = createWriter("pic/list.txt");
    los = 1;
  }
  // neu is 0 on the first frame and is set to 0 again after a finished scan, which resets the
  // cursor.
  if (neu == 0) { //alle werte wieder zurück auf null um ein neues bild zu scannen.

    outputbg.close(); // the writers of the los block or of the last scan
    outputbb.close();
    outputbr.close();
    outputbbw.close();

    outputbg = createWriter("pic/listg.txt");
    outputbb = createWriter("pic/listb.txt");
    outputbr = createWriter("pic/listr.txt");
    outputbbw = createWriter("pic/list.txt");

    neu = 1; //initialisierung abgeschlossen, damit wird die if gesperrt.
  
    xi = 0;
    yi = 0;
    li = 0;
    lx = 0;
    ly = 0;


    iv = iv + 1;
    end = end+1;
  }

  // A second set of writers, opened on the same four paths; every value below goes to both sets.
  outputg = createWriter("pic/listg.txt");
  outputr = createWriter("pic/listr.txt");
  outputb = createWriter("pic/listb.txt");
  outputbw = createWriter("pic/list.txt");

  // Example: with ex=2 and ey=1, row 0 writes two values (x=0,1) and then "eol".
  while (yi < ey) { //alle zeilen des bildes
    if (xi < ex) { //alle spalten der zeile

      fill(255);
      stroke(0);

      // Reads the pixel from the drawn canvas, so a position outside the image gives whatever the
      // canvas shows there.
      point = get ( xi, yi ); //in point liegt der farbcode von dem pixel xi, yi
      cr = color(point);

      redValue = red(cr); //die drei werte werden in den variablen gespeichern für spätere rechnungen.
      blueValue = blue(cr);
      greenValue = green(cr);

      rc = (int)redValue;
      gc = (int)greenValue;
      bc = (int)blueValue;

      // Integer division truncates, e.g. (10+31+20)/3 = 61/3 = 20.
      grayValue = (rc+bc+gc)/3; //arithmetisches mittel der drei zahlenwerte!

      // The color values are printed as floats such as "255.0", while gray is printed as an
      // integer.
      outputr.println(redValue);
      outputg.println(greenValue);
      outputb.println(blueValue);
      outputbw.println(grayValue);

      outputbr.println(redValue);
      outputbg.println(greenValue);
      outputbb.println(blueValue);
      outputbbw.println(grayValue);


      xi++;
    }  else {
      // Reached once xi reaches ex: the row is closed with "eol" before the cursor moves to the
      // next row.
      outputr.println("eol"); //hier wird ein eol als ende der zeile reingeschrieben
      outputg.println("eol");
      outputb.println("eol");
      outputbw.println("eol");

      outputbr.println("eol");
      outputbg.println("eol");
      outputbb.println("eol");
      outputbbw.println("eol");
      
      
      // Only the row yi == ey-1 gets "eof", and after it the writers are closed and exit ends the
      // sketch.
      if (yi == ey-1) { //letzte zeile: "eof" schreiben und alle dateien schließen
      
        outputg.println("eof"); //"eof" als abschluss in der liste des bildes.
        outputb.println("eof");
        outputbw.println("eof");
        outputr.println("eof");

        outputr.flush();  
        outputr.close();

        outputg.flush();
        outputg.close();

        outputb.flush();
        outputb.close();

        outputbw.flush();
        outputbw.close();


        outputbg.println("eof");
        outputbb.println("eof");
        outputbbw.println("eof");
        outputbr.println("eof");

        outputr.println("eof");
        
        outputbr.flush();
        outputbr.close();

        outputbg.flush();
        outputbg.close();

        outputbb.flush();
        outputbb.close();

        outputbw.flush();
        outputbbw.close();

        neu = 0;
        fill(0);
        rect(0, 0, width, height);
        exit(); //programm wird hier beendet!
      }
      // Start the next row at column 0.
      xi=0;
      yi++;
    }
  }
}

  /**
   * Fixes the canvas at 1920x1080, matching the rectangles drawn in setup and at the end of the
   * scan.
   */
  public void settings() {  size(1920,1080); }

  /**
   * Starts the sketch by its class name and appends any command-line arguments.
   */
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "pic_to_txt_V0_1_3_7_color" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
