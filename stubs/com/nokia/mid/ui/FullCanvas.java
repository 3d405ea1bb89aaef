package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves:
 * a Canvas that takes the whole screen, so the soft keys reach keyPressed
 * as raw key codes (-6 left, -7 right). Only what GameCanvas uses.
 */
public abstract class FullCanvas extends Canvas
{
    protected FullCanvas()
    {
        // Commands still work here; Nokia's FullCanvas throws on addCommand.
        setFullScreenMode(true);
    }
}
