package com.example.fovmod;

import com.example.fovmod.config.FOVConfig;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * All state is static, so the instance handlers and the static overlay handler in ClientEvents
 * read and write the same FOV values.
 */
@Mod(FOVMod.MOD_ID) // Главный класс мода. Регистрируется при загрузке.
public class FOVMod { // Основной класс мода.

    public static final String MOD_ID = "fovmod"; // Уникальный идентификатор мода.
    private static KeyMapping fovKey; // Объект клавиши для активации изменения FOV.
    private static int currentFOV; // Текущий FOV, применяемый в игре.
    private static boolean isActive = false; // Флаг, указывающий, активен ли интерфейс изменения FOV.
    private static long lastFovChangeTime = 0; // Время последнего изменения FOV.
    private static double targetFOV = 70; // Целевой FOV.
    private static double smoothFOV = 70; // Плавный FOV, применяемый к игре.
    private static final long DISPLAY_TIME_MS = 1500; // Время отображения FOV на экране (в миллисекундах).
    private static float fovAlpha = 0.0f; // Альфа-канал для исчезновения надписи FOV.
    private static final float ALPHA_FADE_SPEED = 0.15f; // Скорость исчезновения альфа.
    private static final float BACKGROUND_ALPHA = 0.5f; // Прозрачность фона для надписи.
    private static final int FONT_SCALE = 2; // Масштаб шрифта.
    private static final double SMOOTH_SPEED = 0.85; // Скорость плавного изменения FOV.
    private static boolean fovAtLimit = false; // Флаг, указывающий, достигнут ли лимит FOV.

    public FOVMod() { // Конструктор мода
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus(); // Получаем шину событий для регистрации слушателей.
        modEventBus.addListener(this::clientSetup); // Регистрируем метод clientSetup, который будет вызван при инициализации клиента.
        modEventBus.addListener(this::registerKeyBindings); // Регистрируем клавишу для изменения FOV.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, FOVConfig.SPEC, "fovmod-client.toml"); // Регистрируем конфигурацию.
        // This registration is what lets the non-static onMouseScroll and onClientTick receive
        // game events; ClientEvents is registered separately through its annotation.
        MinecraftForge.EVENT_BUS.register(this); // Регистрируем себя в основной шине событий Forge.
    }

    private void clientSetup(FMLClientSetupEvent event) { // Устанавливаем начальное значение FOV при запуске клиента.
        // DEFAULT_FOV has its own range and is not checked against minFOV or maxFOV, so it can
        // start outside them.
        targetFOV = FOVConfig.DEFAULT_FOV.get(); // Загружаем значение по умолчанию из конфигурации.
        smoothFOV = targetFOV; // Плавный FOV = целевой FOV при запуске.
        currentFOV = (int) targetFOV; // Запоминаем начальный FOV.
        Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int) targetFOV); // Применяем этот FOV сразу при запуске.
    }

    private void registerKeyBindings(RegisterKeyMappingsEvent event) { // Регистрируем клавишу для изменения FOV.
        fovKey = new KeyMapping("key.fovmod.toggle", FOVConfig.ACTIVATION_KEY.get(), "key.categories.fovmod"); // Клавиша для активации мода берётся из конфигурации (по умолчанию правый Alt).
        event.register(fovKey); // Регистрация клавиши в системе Forge.
    }

    @SubscribeEvent // Когда происходит скроллинг колеса мыши.
    public void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // fovKey is only assigned in registerKeyBindings, which must run before the first scroll
        // event.
        if (fovKey.m_90857_()) { // Если клавиша для FOV нажата.
            double scrollDelta = event.getScrollDelta(); // Получаем величину скроллинга колеса.
            int step = FOVConfig.FOV_STEP.get(); // Получаем шаг изменения FOV.

            // The flag is cleared on every scroll, so the red colour shows only when this scroll
            // reached a limit.
            fovAtLimit = false; // сбросив флаг лимита

            // The step is clamped to the limit. For example, with target 108, step 5 and max 110,
            // the target becomes 110 and the flag is set. A zero delta changes nothing but still
            // shows the text and cancels the event.
            if (scrollDelta > 0) {
                // Если пытаемся увеличиваем FOV
                if (targetFOV >= FOVConfig.MAX_FOV.get()) {
                    // уже на максимуме — ничего не делаем, только флаг лимита
                    fovAtLimit = true;
                } else if (targetFOV + step >= FOVConfig.MAX_FOV.get()) {
                    // шаг доходит до лимита или вылезает за него — ограничиваем max
                    targetFOV = FOVConfig.MAX_FOV.get();
                    fovAtLimit = true;
                } else {
                    targetFOV += step;
                }
            } else if (scrollDelta < 0) {
                // Если пытаемся уменьшить FOV
                if (targetFOV <= FOVConfig.MIN_FOV.get()) {
                    fovAtLimit = true;
                } else if (targetFOV - step <= FOVConfig.MIN_FOV.get()) {
                    targetFOV = FOVConfig.MIN_FOV.get();
                    fovAtLimit = true;
                } else {
                    targetFOV -= step;
                }
            }

            // Плавный FOV применяем к targetFOV
            smoothFOV = targetFOV;

            // Ставим FOV в Minecraft сразу
            Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int) targetFOV);

            // Теперь проверь — отличается ли FOV в игре от targetFOV после установки
            double appliedFov = Minecraft.m_91087_().f_91066_.m_231837_().m_231551_();

            // The value is read back after setting it. The target is clamped again only if it lies
            // outside the config limits, for example a starting default below minFOV.
            if (appliedFov != targetFOV) {
                // подгоняем targetFOV под лимиты из конфига и пробуем снова
                if (targetFOV > FOVConfig.MAX_FOV.get()) {
                    targetFOV = FOVConfig.MAX_FOV.get();
                    smoothFOV = targetFOV;
                    Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int) targetFOV);
                } else if (targetFOV < FOVConfig.MIN_FOV.get()) {
                    targetFOV = FOVConfig.MIN_FOV.get();
                    smoothFOV = targetFOV;
                    Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int) targetFOV);
                }
            }

            // Обновляем таймер видимости и активность мода
            lastFovChangeTime = System.currentTimeMillis();
            isActive = true;

            // The event is cancelled only while the key is held, so normal scrolling is unaffected
            // otherwise.
            event.setCanceled(true); // Отменяем стандартную обработку скролла
        }
    }

    @SubscribeEvent // Обработчик клиентского тика.
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The client tick fires in both START and END phases, and handling only one keeps this
        // from running twice per tick.
        if (event.phase != TickEvent.Phase.END) return; // Обрабатываем только конец тика.

        // 1) Синхронизация targetFOV с реальным FOV в Minecraft
        double gameFov = Minecraft.m_91087_().f_91066_.m_231837_().m_231551_();

        // Если реальный FOV в игре не совпадает с targetFOV и в пределах лимитов,
        // обновляем targetFOV и smoothFOV.
        if (Math.abs(gameFov - targetFOV) > 0.1 &&
                gameFov >= FOVConfig.MIN_FOV.get() &&
                gameFov <= FOVConfig.MAX_FOV.get()) {
            // A game FOV changed elsewhere is adopted only if it is more than 0.1 away and within
            // the config limits. Out-of-range values are not adopted.
            targetFOV = gameFov;
            smoothFOV = gameFov;
        }

        // 2) Если плавный FOV отличается от целевого — сразу применяем целевой
        if (Math.abs(smoothFOV - targetFOV) > 0.1) {

            // There is no interpolation, so the value snaps straight to the target.
            smoothFOV = targetFOV;
            Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int) smoothFOV);
        }

        // 3) Скрытие надписи через DISPLAY_TIME_MS
        if (isActive && System.currentTimeMillis() - lastFovChangeTime > DISPLAY_TIME_MS) {
            // This is checked once per tick, so the text disappears up to one tick after 1500 ms.
            isActive = false;
        }
    }

    /**
     * The static handlers here are registered automatically, and only on the client.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT) // Обработчик событий на стороне клиента.
    public static class ClientEvents { // Вложенный класс для обработки событий.

        @SubscribeEvent // Отрисовываем текст на экране после рендера GUI.
        public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
            if (isActive) { // Если интерфейс активен.
                GuiGraphics guiGraphics = event.getGuiGraphics(); // Получаем контекст графики для рендеринга.
                Minecraft minecraft = Minecraft.m_91087_(); // Получаем экземпляр игры.
                // The value is cast to int, so any fractional FOV is truncated in the text, for
                // example 70.9 shows as 70.
                String fovText = "FOV: " + (int) targetFOV; // Строим текст для отображения FOV на экране.

                // Получаем размеры экрана
                int screenWidth = minecraft.m_91268_().m_85445_(); // Получаем ширину экрана
                int screenHeight = minecraft.m_91268_().m_85446_(); // Получаем высоту экрана

                // Рассчитываем позицию текста таким образом, чтобы он был по центру экрана или немного ниже
                int yOffset = 40; // Сдвигаем текст чуть ниже центра

                // Определяем цвет текста в зависимости от того, достигнут ли лимит FOV
                int color = fovAtLimit ? 0xFF4444 : 0xFFFFFF; // Красный цвет, если лимит достигнут, иначе белый

                // Рендерим текст
                guiGraphics.m_280653_(minecraft.f_91062_, Component.m_237113_(fovText),
                        screenWidth / 2, screenHeight / 2 + yOffset, // Центрируем текст по горизонтали и смещаем вниз
                        color); // Используем динамически выбранный цвет
            }
        }
    }
}
