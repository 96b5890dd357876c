package com.example.fovmod.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * These values are read through get() on each use, so the handlers pick up a changed file.
 */
public class FOVConfig { // Конфигурационный файл для мода.

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder(); // Строит конфигурационный файл.
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<Integer> MIN_FOV; // Минимальное значение FOV, которое можно задать.
    public static final ForgeConfigSpec.ConfigValue<Integer> MAX_FOV; // Максимальное значение FOV, которое можно задать.
    public static final ForgeConfigSpec.ConfigValue<Integer> DEFAULT_FOV; // Значение FOV по умолчанию.
    public static final ForgeConfigSpec.ConfigValue<Integer> FOV_STEP; // Шаг изменения FOV при прокрутке колеса.
    public static final ForgeConfigSpec.ConfigValue<Integer> ACTIVATION_KEY; // Код клавиши для активации изменения FOV.

    static {

        // push opens a section and must be matched by the pop below before build.
        BUILDER.push("FOV Mod Configuration"); // Начинаем блок для настроек мода.

        // Настройки для минимального FOV.
        MIN_FOV = BUILDER
                .comment("Минимальное значение FOV")
                .defineInRange("minFOV", 30, 30, 120); // Дефолтное значение — 30, диапазон значений от 30 до 120.

        // Настройки для максимального FOV.
        MAX_FOV = BUILDER
                .comment("Максимальное значение FOV")
                .defineInRange("maxFOV", 110, 30, 110); // Дефолтное значение — 110, диапазон от 30 до 110 (больше игра не принимает).

        // Настройки для FOV по умолчанию.
        DEFAULT_FOV = BUILDER
                .comment("Значение FOV по умолчанию")
                .defineInRange("defaultFOV", 70, 30, 120); // Дефолтное значение — 70, диапазон от 30 до 120.

        // Настройки для шага изменения FOV.
        FOV_STEP = BUILDER
                .comment("Шаг изменения FOV при прокрутке колесика")
                .defineInRange("fovStep", 5, 1, 20); // Дефолтный шаг — 5, диапазон от 1 до 20.

        // Настройка для клавиши, которая активирует изменение FOV.
        ACTIVATION_KEY = BUILDER
                .comment("Код клавиши для активации изменения FOV (по умолчанию: 346 - правый Alt)")
                .defineInRange("activationKey", 346, 0, 348); // Дефолтный код клавиши — 346, диапазон от 0 до 348.

        BUILDER.pop(); // Завершаем блок.

        // SPEC must be built after every define call, since values defined later would not belong
        // to it.
        SPEC = BUILDER.build(); // Строим конфигурационный файл.
    }
}
