package com.jaltelio.dict4all_enru;

public final class R {

  private R() {}

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f050251;

    public static final int purple_500 = 0x7f050252;

    public static final int purple_700 = 0x7f050253;

    public static final int teal_200 = 0x7f050261;

    public static final int teal_700 = 0x7f050262;

    public static final int white = 0x7f050268;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 0x7f07007e;

    public static final int ic_launcher_foreground = 0x7f07007f;

    public static final int russia = 0x7f0700b0;

    public static final int united_states = 0x7f0700b5;

    private drawable() {}
  }

  public static final class id {
    public static final int imageButton2 = 0x7f0800ea;

    public static final int languageButton = 0x7f0800f5;

    public static final int linearLayout = 0x7f0800fe;

    public static final int listView = 0x7f080100;

    public static final int searchView = 0x7f080177;

    public static final int webView = 0x7f0801eb;

    private id() {}
  }

  public static final class layout {
    public static final int activity_detail = 0x7f0b001c;

    public static final int activity_main = 0x7f0b001d;

    public static final int activity_test = 0x7f0b001e;

    private layout() {}
  }

  public static final class menu {
    public static final int menutest = 0x7f0c0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_foreground = 0x7f0d0001;

    public static final int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0f001c;

    public static final int qwe = 0x7f0f0096;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Dict4all_CZ_EN = 0x7f100214;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f120000;

    public static final int data_extraction_rules = 0x7f120001;

    private xml() {}
  }
}
