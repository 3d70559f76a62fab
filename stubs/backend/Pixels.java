// Part of the backend stand-in (see BackendServer.java): its image work, decoding, effects and pixel measures.
package backend;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The image work of the backend stand-in (see BackendServer): decoding the uploaded base64 images,
 * the photo effects the products name in data.json, the pixel measures the face tests score from,
 * and the palm reading (skin share, crease curves and their depth).
 */
final class Pixels {
    private Pixels() {
    }

    /** Decodes an uploaded image (base64, line breaks allowed); null when it is not an image. */
    static BufferedImage decode(String base64) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            return img == null ? null : rgb(img, img.getWidth(), img.getHeight());
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    static byte[] jpeg(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An RGB copy of img drawn at w x h. */
    static BufferedImage rgb(BufferedImage img, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** A copy no larger than max on its longer side, for measuring. */
    private static BufferedImage small(BufferedImage img, int max) {
        double s = Math.min(1.0, max / (double) Math.max(img.getWidth(), img.getHeight()));
        return rgb(img, Math.max(1, (int) Math.round(img.getWidth() * s)), Math.max(1, (int) Math.round(img.getHeight() * s)));
    }

    // ---------------------------------------------------------------- effects

    /** Applies a product's effect: grayscale, sepia, invert, blur, pixelate, mirror or texture. */
    static BufferedImage apply(String effect, int param, BufferedImage src, BufferedImage texture) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        switch (effect) {
            case "blur":
                return blur(src, Math.max(1, param));
            case "pixelate":
                return pixelate(src, Math.max(2, param));
            case "mirror":
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++) out.setRGB(w - 1 - x, y, src.getRGB(x, y));
                return out;
            case "texture":
                BufferedImage t = rgb(texture, w, h);
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++) {
                        int a = src.getRGB(x, y), b = t.getRGB(x, y);
                        out.setRGB(x, y, pack(r(a) * r(b) / 255, g(a) * g(b) / 255, bl(a) * bl(b) / 255));
                    }
                return out;
            default:
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++) {
                        int c = src.getRGB(x, y), r = r(c), g = g(c), b = bl(c);
                        if (effect.equals("grayscale")) {
                            int l = lum(c);
                            out.setRGB(x, y, pack(l, l, l));
                        } else if (effect.equals("sepia")) {
                            out.setRGB(x, y, pack((int) (.393 * r + .769 * g + .189 * b), (int) (.349 * r + .686 * g + .168 * b),
                                    (int) (.272 * r + .534 * g + .131 * b)));
                        } else if (effect.equals("invert")) {
                            out.setRGB(x, y, pack(255 - r, 255 - g, 255 - b));
                        } else {
                            throw new IllegalArgumentException("unknown effect " + effect);
                        }
                    }
                return out;
        }
    }

    /** Box blur of the given radius, horizontal then vertical, edges clamped. */
    private static BufferedImage blur(BufferedImage src, int radius) {
        BufferedImage pass = src;
        for (int dir = 0; dir < 2; dir++) {
            int w = pass.getWidth(), h = pass.getHeight();
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int sr = 0, sg = 0, sb = 0, n = 2 * radius + 1;
                    for (int k = -radius; k <= radius; k++) {
                        int c = dir == 0 ? pass.getRGB(clamp(x + k, w), y) : pass.getRGB(x, clamp(y + k, h));
                        sr += r(c);
                        sg += g(c);
                        sb += bl(c);
                    }
                    out.setRGB(x, y, pack(sr / n, sg / n, sb / n));
                }
            pass = out;
        }
        return pass;
    }

    /** Each block x block square takes its mean colour. */
    private static BufferedImage pixelate(BufferedImage src, int block) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int by = 0; by < h; by += block)
            for (int bx = 0; bx < w; bx += block) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int y = by; y < Math.min(h, by + block); y++)
                    for (int x = bx; x < Math.min(w, bx + block); x++) {
                        int c = src.getRGB(x, y);
                        sr += r(c);
                        sg += g(c);
                        sb += bl(c);
                        n++;
                    }
                int c = pack(sr / n, sg / n, sb / n);
                for (int y = by; y < Math.min(h, by + block); y++)
                    for (int x = bx; x < Math.min(w, bx + block); x++) out.setRGB(x, y, c);
            }
        return out;
    }

    // ---------------------------------------------------------------- measures

    /**
     * Measures of an image, each from 0 to 1: brightness (mean luminance), contrast (luminance
     * spread), saturation, symmetry (left half against the mirrored right half), sharpness (mean
     * luminance gradient) and skin (share of skin-toned pixels).
     */
    static Map<String, Double> measures(BufferedImage img) {
        BufferedImage s = small(img, 256);
        int w = s.getWidth(), h = s.getHeight(), n = w * h;
        double sum = 0, sq = 0, sat = 0, sym = 0, grad = 0, skin = 0;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int c = s.getRGB(x, y), l = lum(c);
                int max = Math.max(r(c), Math.max(g(c), bl(c))), min = Math.min(r(c), Math.min(g(c), bl(c)));
                sum += l;
                sq += l * l;
                sat += max == 0 ? 0 : (max - min) / (double) max;
                sym += Math.abs(l - lum(s.getRGB(w - 1 - x, y)));
                grad += Math.abs(l - lum(s.getRGB(clamp(x + 1, w), y))) + Math.abs(l - lum(s.getRGB(x, clamp(y + 1, h))));
                if (skin(c)) skin++;
            }
        double mean = sum / n;
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("brightness", mean / 255);
        m.put("contrast", unit(Math.sqrt(Math.max(0, sq / n - mean * mean)) / 64));
        m.put("saturation", sat / n);
        m.put("symmetry", unit(1 - 2 * sym / n / 255));
        m.put("sharpness", unit(grad / n / 40));
        m.put("skin", skin / n);
        return m;
    }

    /** The common RGB skin-tone rule. */
    static boolean skin(int c) {
        int r = r(c), g = g(c), b = bl(c);
        int spread = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && spread > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    /**
     * Follows one palm crease: the template points (fractions of the box around the skin-toned
     * pixels) are spread into {@code steps} points, and at each the darkest spot within 6% of the
     * box across the line (along x when search is "x", else along y) is taken. The points are in the
     * image's own pixels; depth is how much darker the crease is than the palm box (0 to 1).
     */
    static Crease crease(BufferedImage img, double[][] template, boolean searchX, int steps) {
        BufferedImage s = small(img, 400);
        double scale = img.getWidth() / (double) s.getWidth();
        int w = s.getWidth(), h = s.getHeight();
        int[][] lum = new int[w][h];
        int x0 = w, y0 = h, x1 = -1, y1 = -1;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int c = s.getRGB(x, y);
                lum[x][y] = lum(c);
                if (skin(c)) {
                    x0 = Math.min(x0, x);
                    y0 = Math.min(y0, y);
                    x1 = Math.max(x1, x);
                    y1 = Math.max(y1, y);
                }
            }
        if (x1 < 0) {
            x0 = 0;
            y0 = 0;
            x1 = w - 1;
            y1 = h - 1;
        }
        double palm = 0;
        for (int y = y0; y <= y1; y++)
            for (int x = x0; x <= x1; x++) palm += lum[x][y];
        palm /= (x1 - x0 + 1) * (y1 - y0 + 1);

        int[][] pts = new int[steps][];
        double[] across = new double[steps];
        double dark = 0;
        int win = (int) Math.max(1, 0.06 * (searchX ? x1 - x0 : y1 - y0));
        for (int i = 0; i < steps; i++) {
            double t = i * (template.length - 1) / (double) (steps - 1);
            int k = Math.min((int) t, template.length - 2);
            double f = t - k;
            int tx = (int) Math.round(x0 + (x1 - x0) * (template[k][0] + f * (template[k + 1][0] - template[k][0])));
            int ty = (int) Math.round(y0 + (y1 - y0) * (template[k][1] + f * (template[k + 1][1] - template[k][1])));
            int best = searchX ? tx : ty, bestLum = Integer.MAX_VALUE;
            for (int d = -win; d <= win; d++) {
                int x = searchX ? clamp(tx + d, w) : clamp(tx, w), y = searchX ? clamp(ty, h) : clamp(ty + d, h);
                int l = 0;
                for (int a = -1; a <= 1; a++)
                    for (int b = -1; b <= 1; b++) l += lum[clamp(x + a, w)][clamp(y + b, h)];
                if (l < bestLum) {
                    bestLum = l;
                    best = searchX ? x : y;
                }
            }
            dark += bestLum / 9.0;
            across[i] = best;
            pts[i] = new int[]{searchX ? 0 : tx, searchX ? ty : 0};
        }
        // smooth the found positions a little so the drawn line does not zigzag
        for (int i = 0; i < steps; i++) {
            double v = (across[Math.max(0, i - 1)] + 2 * across[i] + across[Math.min(steps - 1, i + 1)]) / 4;
            pts[i][searchX ? 0 : 1] = (int) Math.round(v);
            pts[i][0] = (int) Math.round(pts[i][0] * scale);
            pts[i][1] = (int) Math.round(pts[i][1] * scale);
        }
        return new Crease(pts, palm <= 0 ? 0 : unit((palm - dark / steps) / palm));
    }

    static final class Crease {
        final int[][] points;
        final double depth;

        Crease(int[][] points, double depth) {
            this.points = points;
            this.depth = depth;
        }
    }

    // ---------------------------------------------------------------- helpers

    static double unit(double v) {
        return Math.max(0, Math.min(1, v));
    }

    private static int clamp(int v, int size) {
        return Math.max(0, Math.min(size - 1, v));
    }

    private static int lum(int c) {
        return (299 * r(c) + 587 * g(c) + 114 * bl(c)) / 1000;
    }

    private static int r(int c) {
        return (c >> 16) & 0xff;
    }

    private static int g(int c) {
        return (c >> 8) & 0xff;
    }

    private static int bl(int c) {
        return c & 0xff;
    }

    private static int pack(int r, int g, int b) {
        return (Math.min(255, r) << 16) | (Math.min(255, g) << 8) | Math.min(255, b);
    }
}
