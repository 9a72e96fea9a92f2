package com.raldador.race.componements;

import com.raldador.jpct.JPCTView3D;

/**
 * An empty 3D scene: blanks the 3D layer while 2D screens are shown.
 */
public class JPCTEmptyView3D extends JPCTView3D {
}
