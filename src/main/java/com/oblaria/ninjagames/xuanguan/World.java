/*
 * Keeps two rows of markers that drift right, the odd row placed 50 to the right of the even row.
 * WorldRenderer reads both lists and rotate each frame after update moves them.
 */
package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;

import java.util.LinkedList;
import java.util.List;

public class World {
    final static int TOTAL = 50;


    List<Xing> evenXings = new LinkedList<Xing>();
    List<Xing> oddXings = new LinkedList<Xing>();
    float rotate = 0;

    public World() {
        xingGenerator();
    }

    void xingGenerator() {
        evenXings.clear();
        oddXings.clear();

        // i runs -200, -100, ..., 400, giving seven markers per row: the even row at -200 to 400,
        // the odd row at -150 to 450.
        for (float i = -200; i < 480; i += (100)) {

            evenXings.add(new Xing(i, 100));
            oddXings.add(new Xing(i + 50, 100));
        }
    }

    void update() {
        float liftTop;
        // Rows move at this local 100 units per second, not at Xing.VELOCITY.
        float velocity = 100;
        float deltaTime = Gdx.graphics.getDeltaTime();
        // Starting liftTop at 480 means an empty row still gets a new marker, at 380.
        liftTop = 480;

        for (int i = 0, len = evenXings.size(); i < len; i++) {

            Xing evenXing = evenXings.get(i);
            evenXing.x += velocity * deltaTime;

            if (liftTop > evenXing.x) {
                liftTop = evenXing.x;
            }

            if (evenXing.x > 485) {
                evenXings.remove(i);
                len = evenXings.size();
            }
        }

        // When the leftmost marker moves right of -150, a new one is placed 100 to its left, keeping
        // the 100-unit spacing, however far the marker moved in one frame.
        if (liftTop > -150) {

            evenXings.add(new Xing(liftTop - 100, 100));

        }

        liftTop = 480;

        for (int i = 0, len = oddXings.size(); i < len; i++) {
            Xing oddXing = oddXings.get(i);
            oddXing.x += deltaTime * velocity;

            if (liftTop > oddXing.x) {
                liftTop = oddXing.x;
            }

            if (oddXing.x > 485) {
                oddXings.remove(i);
                len = oddXings.size();
            }
        }

        if (liftTop > -150) {
            oddXings.add(new Xing(liftTop - 100, 100));
        }
    }

}
