/*
 * Starts the sketch in a child JVM, since it ends its own JVM with exit(), in a temporary folder
 * as its working directory, and reads the four lists that it writes under pic/.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Checks the sketch's four lists against an image's pixels: a test may first write bild.png into
 * the temporary folder, then runs the sketch there and compares each list file, line by line, with
 * lists built from the same pixel array. The expected layout holds one value per pixel in row
 * order, "eol" after each row and "eof" once at the end.
 */
public class pic_to_txt_V0_1_3_7_colorTest {

  static final int BLACK = 0x000000;

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writesEveryPixelOfTheImageAndNoneOfTheCanvasBesideIt() throws Exception {
    // (10,31,21) has the gray mean 62/3 = 20.67, which the sketch truncates to 20.
    int[][] scanned = {
      { 0x0A1F15, 0xC86432, 0x00FF00 },
      { 0x010203, 0xFFFFFF, 0x804020 } };
    // TYPE_INT_RGB and the lossless PNG format keep every channel value exact, so the sketch reads
    // back the numbers in scanned.
    BufferedImage png = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 2; y++) {
      for (int x = 0; x < 3; x++) {
        png.setRGB(x, y, scanned[y][x]);
      }
    }
    ImageIO.write(png, "png", new File(folder.getRoot(), "bild.png"));
    runSketch();
    assertLists(scanned);
  }

  @Test
  public void withoutImageWritesOnlyPixelZeroZero() throws Exception {
    // With no bild.png in the folder, the expected output is a single row holding one black pixel.
    runSketch();
    assertLists(new int[][] { { BLACK } });
  }

  void runSketch() throws Exception {
    Process sketch = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "pic_to_txt_V0_1_3_7_color")
        .directory(folder.getRoot()).inheritIO().start();
    boolean exited = sketch.waitFor(60, TimeUnit.SECONDS);
    // This kills a child that is still running after the timeout, so a hung sketch cannot outlive
    // the test; the assertion comes after it so the process is stopped before any failure.
    sketch.destroyForcibly();
    assertTrue("the sketch did not exit", exited);
  }

  void assertLists(int[][] pixels) throws Exception {
    List<String> red = new ArrayList<>();
    List<String> green = new ArrayList<>();
    List<String> blue = new ArrayList<>();
    List<String> gray = new ArrayList<>();
    for (int[] row : pixels) {
      for (int rgb : row) {
        // For 0xC86432 this gives r=200, g=100, b=50, so gray is 350/3 = 116.
        int r = rgb >> 16 & 0xFF;
        int g = rgb >> 8 & 0xFF;
        int b = rgb & 0xFF;
        // Colour channels are expected as float text such as "200.0", while gray stays an integer.
        red.add(r + ".0");
        green.add(g + ".0");
        blue.add(b + ".0");
        gray.add(String.valueOf((r + g + b) / 3));
      }
      for (List<String> list : List.of(red, green, blue, gray)) {
        list.add("eol");
      }
    }
    for (List<String> list : List.of(red, green, blue, gray)) {
      list.add("eof");
    }
    assertEquals(red, read("listr.txt"));
    assertEquals(green, read("listg.txt"));
    assertEquals(blue, read("listb.txt"));
    assertEquals(gray, read("list.txt"));
  }

  List<String> read(String name) throws Exception {
    return Files.readAllLines(new File(folder.getRoot(), "pic/" + name).toPath());
  }
}
